/*
 * Fetches personal info for the logged-in user's id and token, or 0 and an empty token without
 * login. It stores result.apiData() in model.userInfo and sets no submitting flag.
 */
package app.ui.user.home.listeners

import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingViewModel

suspend fun UserInfoProfileCoroutine(model: UserInfoSettingViewModel): Unit {
    val userInfo = model.userInfo
    val serviceFactory = ApiServiceFactory.createApiService()
    val result = serviceFactory.getPersonInfo(AppConfig.loginData?.user_id ?: 0, AppConfig.loginData?.token ?: "")
    userInfo.value = result.apiData()
}
