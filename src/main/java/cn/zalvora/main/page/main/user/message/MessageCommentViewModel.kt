/*
 * Loads the logged-in user's comment messages page by page and tracks which loaded items are
 * checked. fetchList publishes each raw result to listResult. onResult then records totalCount and
 * forces the all-checked switch off, which unchecks every item and sets checkedCount to 0.
 */
package cn.zalvora.main.page.main.user.message

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.ApiListResult
import com.welvovel.base.bean.MessageCommentBean
import com.welvovel.base.ui.BaseRefreshViewModel

class MessageCommentViewModel :BaseRefreshViewModel<MessageCommentBean>() {
    @JvmField var totalCount = 0
    val listResult = MutableLiveData<ApiListResult<MessageCommentBean>>()
    @JvmField val allChecked = MutableLiveData<Boolean>()
    @JvmField val checkedCount = MutableLiveData<Int>()

    override suspend fun fetchList(): ApiListResult<MessageCommentBean> {
        val apiService = ApiServiceFactory.createApiService()
        // With no login data, the request still goes out, carrying an empty token.
        val token = AppConfig.loginData?.token ?: ""
        return apiService.getCommentMessages(page, token).also {
            listResult.value = it
        }
    }

    override fun onResult(result: ApiListResult<MessageCommentBean>) {
        // items must already hold a list here. totalCount is its size after this load.
        totalCount = items.value!!.size
        updateAllChecked(true, false)
    }

    fun clearSelection() {
        items.value!!.forEach { it.isChecked = false }
        updateCheckedCount()
    }

    fun getCheckedCount(): Int {
        return items.value!!.count { it.isChecked }
    }

    fun updateAllChecked(updateCheckedCount: Boolean, checked: Boolean) {
        // Example: with updateCheckedCount false and allChecked unset, null counts as false, so
        // the value becomes true and nothing is cleared. A second such call makes it false and
        // clears every item.
        allChecked.value = if (updateCheckedCount) checked else !(allChecked.value ?: false)
        if (!allChecked.value!!) clearSelection()
    }

    fun updateCheckedCount() {
        checkedCount.value = getCheckedCount()
    }
}
