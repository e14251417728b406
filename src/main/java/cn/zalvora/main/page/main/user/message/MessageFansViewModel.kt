/*
 * Loads the logged-in user's fans list page by page and keeps a checked state over the loaded
 * items. fetchList sends page, pageIndex and the token, and publishes each raw result to
 * listResult. onResult records totalCount and turns allChecked off, which unchecks every item and
 * republishes checkedCount. clearSelection ends in updateCheckedCount, which recounts through
 * getCheckedCount, so all three need items to hold a list before they run.
 */
package cn.zalvora.main.page.main.user.message

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.ApiListResult
import com.welvovel.base.bean.ApiResult
import com.welvovel.base.bean.MessageFansBean
import com.welvovel.base.ui.BaseRefreshViewModel

class MessageFansViewModel : BaseRefreshViewModel<MessageFansBean>() {
    /**
     * Sent with page on every fans request. Nothing in this class changes it, so callers set it
     * before a load.
     */
    @JvmField var pageIndex = 0
    @JvmField var totalCount = 0
    val listResult = MutableLiveData<ApiListResult<MessageFansBean>>()
    /**
     * 是否全部选中
     */
    @JvmField val allChecked = MutableLiveData<Boolean>()

    /**
     * 选中数量
     */
    @JvmField val checkedCount = MutableLiveData<Int>()

    /**
     * 接口结果
     */
    val actionResult = MutableLiveData<ApiResult<Any>>()
    val secondaryResult = MutableLiveData<ApiResult<Any>>()


    /**
     * 加载列表
     */
    override suspend fun fetchList(): ApiListResult<MessageFansBean> {
        val apiService = ApiServiceFactory.createApiService()
        val token = AppConfig.loginData?.token ?: ""
        return apiService.getFansList(page,pageIndex, token).also {
            listResult.value = it
        }
    }

    /**
     * 加载结果
     */
    override fun onResult(result: ApiListResult<MessageFansBean>) {
        // items must already hold a list. totalCount is its size after the load.
        this@MessageFansViewModel.totalCount = items.value!!.size
        // Setting false directly means the check below always clears, so each load leaves no item
        // checked and checkedCount at 0.
        allChecked.value = false
        if (!allChecked.value!!) clearSelection()
    }

    /**
     * The head bar's edit switch: with updateCheckedCount the state becomes checked, otherwise it
     * flips. Leaving edit mode unchecks every item.
     */
    fun updateAllChecked(updateCheckedCount: Boolean, checked: Boolean) {
        // Example: passing (true, true) sets true and keeps checks. Passing (false, anything) from
        // true gives false and clears every item.
        allChecked.value = if (updateCheckedCount) checked else !(allChecked.value ?: false)
        if (!allChecked.value!!) clearSelection()
    }

    /**
     * 清空选中
     */
    fun clearSelection() {
        items.value!!.forEach { it.isChecked = false }
        updateCheckedCount()
    }

    /**
     * 获取选中数量
     */
    fun getCheckedCount(): Int {
        // Every item's isChecked must be non-null here, since !! throws on null.
        return items.value!!.count { it.isChecked!! }
    }

    /**
     * 更新选中数量
     */
    fun updateCheckedCount() {
        checkedCount.value = getCheckedCount()
    }
}
