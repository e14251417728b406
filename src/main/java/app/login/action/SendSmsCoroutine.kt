/*
 * Sends an SMS request for the phone number and writes the API result to the view model's
 * smsResult.
 */
package app.login.action

import cn.zalvora.main.page.login.LoginViewModel
import app.net.api.ApiServiceFactory

/**
 * 发短信的挂起协程，由 LoginViewModel.sendSms 启动，
 * 将接口返回结果写入 smsResult。
 */
class SendSmsCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String,
) {

    suspend operator fun invoke() {
        val apiService = ApiServiceFactory.createApiService()
        // Unlike LoginCoroutine, the result is stored as returned, without apiData() unwrapping.
        val result = apiService.sendSms(phone)
        viewModel.smsResult.value = result
    }
}
