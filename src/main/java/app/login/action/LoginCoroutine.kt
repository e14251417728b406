/*
 * Performs the login request with the phone, password and unique code, unwraps the response with
 * apiData(), and stores the data in the view model's loginResult.
 */
package app.login.action

import cn.zalvora.main.page.login.LoginViewModel
import app.net.api.ApiServiceFactory

/**
 * 登录挂起协程，由 LoginViewModel.login 启动，
 * 将接口返回的数据写入 loginResult。
 */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String,
    private val password: String,
    private val uniCode: String,
) {

    suspend operator fun invoke() {
        val apiService = ApiServiceFactory.createApiService()
        // If login or apiData() throws, loginResult keeps its previous value.
        val data = apiService.login(phone, password, uniCode).apiData()
        viewModel.loginResult.value = data
    }
}
