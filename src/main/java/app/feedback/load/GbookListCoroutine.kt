/*
 * Fetches the note list of the given type through the API service and posts it to the view model's
 * listLiveData, holding submitting true around the request when type is 1.
 */
package app.feedback.load

import cn.zalvora.main.page.feedback.FeedbackViewModel
import com.welvovel.base.AppConfig
import app.net.api.ApiServiceFactory

/**
 * 拉取Gbook清单的挂起协程，由 FeedbackViewModel.gbookList 启动。
 * type 为 1 时，请求期间将 submitting 置为 true。
 */
class GbookListCoroutine(
    private val type: Int,
    private val viewModel: FeedbackViewModel
) {

    suspend operator fun invoke() {
        if(type==1){
            viewModel.submitting.value=true
        }
        val apiService = ApiServiceFactory.createApiService()
        // 未登录时使用空 token
        val token = if (AppConfig.loginData != null) AppConfig.loginData!!.token else ""
        val result = apiService.getNoteList(token,type)
        viewModel.listLiveData.value = result
        // Reached only after getNoteList returns, so the flag clears once the list has been
        // posted.
        if(type==1){
            viewModel.submitting.value=false
        }
    }
}
