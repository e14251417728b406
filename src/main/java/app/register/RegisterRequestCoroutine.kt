/*
 * Sends the phone, password, code and BaseApp.getUniCode() to the register endpoint and stores the
 * unwrapped apiData() result in loginData.
 */
package app.register

import app.net.api.ApiServiceFactory
import com.welvovel.base.BaseApp
import cn.zalvora.main.page.register.RegisterViewModel

suspend fun RegisterRequestCoroutine(viewModel: RegisterViewModel, phone:String,password:String,code:String) {
    viewModel.apply {
        loginData.value = ApiServiceFactory.createApiService().register(phone, password, code, BaseApp.getUniCode()).apiData()
    }
}
