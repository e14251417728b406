/*
 * Requests account write-off by sending BaseApp.getUniCode() and the login token to the API,
 * storing the response in commitResult while submitting is set to true.
 */
package app.setting

import cn.zalvora.main.page.setting.SettingViewModel
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import app.net.api.ApiServiceFactory

/*
 * 账号注销协程
 */
suspend fun writeOffCoroutine(
    settingViewModel: SettingViewModel
) {
    settingViewModel.submitting.value = true
    val commitResult = settingViewModel.commitResult
    val apiService = ApiServiceFactory.createApiService()
    val uniCode = BaseApp.getUniCode()
    // Without login data, an empty token is sent.
    var token = ""
    if (AppConfig.loginData != null) {
        token = AppConfig.loginData!!.token
    }
    commitResult.value = apiService.writeOff(
        uniCode,
        token
    )
    settingViewModel.submitting.value = false
}
