/*
 * Keeps the messages in LiveData. getData requests them with the saved login token, or an empty
 * token when loginData is null, and assigns the unwrapped result. Failures go to an empty handler,
 * so messages keeps its old value.
 */
package cn.zalvora.main.page.main.user.user_home

import com.welvovel.base.AppConfig
import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.bean.MessageBean
import com.welvovel.base.ui.BaseViewModel

class MyMessageViewModel : BaseViewModel() {
    //数据 LiveData
    @JvmField var messages = MutableLiveData<MessageBean?>()

    /**
     * 获取消息详情
     */
    fun getData() {
        launch({
            val apiService = ApiServiceFactory.createApiService()
            messages.value = apiService.getMessages(AppConfig.loginData?.token ?: "").apiData()
        }, {

        })
    }
}
