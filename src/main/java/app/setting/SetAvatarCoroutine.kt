/*
 * Updates the avatar: sets submitting to true, sends the stored login token and the avatar path to
 * the API, puts the response into smsVerify, then sets submitting back to false.
 */
package app.setting

import cn.zalvora.main.page.setting.SettingViewModel
import com.welvovel.base.AppConfig
import app.net.api.ApiServiceFactory

/*
 * 更新头像协程
 */
suspend fun setAvatarCoroutine(
    settingViewModel: SettingViewModel,
    avatarPath: String
) {
    settingViewModel.submitting.value = true
    val smsVerify = settingViewModel.smsVerify
    val apiService = ApiServiceFactory.createApiService()
    // The token stays empty when no login data is held, and the request is still sent.
    var token = ""
    if (AppConfig.loginData != null) {
        token = AppConfig.loginData!!.token
    }
    smsVerify.value = apiService.updateAvatar(
        token,
        avatarPath
    )
    settingViewModel.submitting.value = false
}
