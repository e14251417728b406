package app.collect.listener

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.collect.CollectViewModel
import com.welvovel.base.AppConfig

/*
 * 删除选中的收藏：选中收藏的视频 id（ulog_rid）以逗号拼接交给 ulog/del_log，成功后重新加载列表
 */
suspend fun deleteCheckTask(model: CollectViewModel) {
    model.submitting.value = true
    val ids = model.items.value.orEmpty().filter { it.isChecked }.joinToString(",") { it.ulog_rid.toString() }
    // With no login data, an empty token is sent instead of failing.
    val token = AppConfig.loginData?.token ?: ""
    ApiServiceFactory.createApiService().deleteLog(ids, token).apiData()
    model.submitting.value = false
    // The reload also leaves edit mode, which clears the checks.
    model.refresh()
}
