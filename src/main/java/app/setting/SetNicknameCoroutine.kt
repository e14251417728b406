/*
 * Changes the nickname by sending the login token and the new nickname to the API, storing the
 * response in smsSend while submitting is set to true.
 */
package app.setting

import cn.zalvora.main.page.setting.SettingViewModel
import com.welvovel.base.AppConfig
import app.net.api.ApiServiceFactory

/*
 * 昵称修改协程
 */
suspend fun setNicknameCoroutine(
    settingViewModel: SettingViewModel,
    nickname: String
) {
    settingViewModel.submitting.value = true
    val smsSend = settingViewModel.smsSend
    val apiService = ApiServiceFactory.createApiService()
    var token = ""
    if (AppConfig.loginData != null) {
        token = AppConfig.loginData!!.token
    }
    smsSend.value = apiService.updateNickname(token, nickname)
    settingViewModel.submitting.value = false
}
