/*
 * Unfollows the user held in model.userId, passing the login token or an empty one. It shows the
 * server's msg as a toast and reloads the profile, bracketed by submitting true and false.
 */
package app.ui.user.home.listeners

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel
import com.welvovel.base.AppConfig

suspend fun UserHomeDelFollowCoroutine(model: UserHomeViewModel): Unit {
    model.submitting.value = true
    val serviceFactory = ApiServiceFactory.createApiService()
    val token = if (AppConfig.loginData != null) AppConfig.loginData!!.token else ""
    val result = serviceFactory.removeFollow(token, model.userId)
    model.toastStr.value = result.msg
    model.getUserProfile()
    model.submitting.value = false
}
