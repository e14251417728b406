/*
 * Holds the feedback list LiveData and submits new feedback, raising submitting, sending the note
 * with the login token, then publishing the outcome.
 */
package cn.zalvora.main.page.feedback

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.FeedbackListBean
import com.welvovel.base.ui.BaseViewModel

class FeedbackViewModel : BaseViewModel() {
    var listLiveData = MutableLiveData<FeedbackListBean>()
    @JvmField var submitSuccess = MutableLiveData<Boolean>()

    fun submitFeedback(typeId: Int, content: String) {
        launch({
            submitting.value = true
            val api = ApiServiceFactory.createApiService()
            // With no AppConfig.loginData the request is still sent, with an empty token.
            val result = api.sendNote(AppConfig.loginData?.token ?: "", content, typeId)
            // Only code 1 counts as success, but the server message is shown either way.
            submitSuccess.value = result.code == 1
            toastStr.value = result.msg
            submitting.value = false
        }, {
            // The failure block also clears submitting so the screen is not left busy.
            toastStr.value = "反馈失败"; submitting.value = false
        })
    }
}
