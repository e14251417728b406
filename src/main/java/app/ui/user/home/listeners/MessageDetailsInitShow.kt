/*
 * Sets submitting while it asks the API to delete the given message with type argument 1 and the
 * login token, or an empty token when logged out, then clears submitting.
 */
package app.ui.user.home.listeners

import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import cn.zalvora.main.page.main.user.user_home.MessageDetailsViewModel

suspend fun MessageDetailsInitShow(model: MessageDetailsViewModel, messageId: Int): Unit {
    model.submitting.value = true
    val serviceFactory = ApiServiceFactory.createApiService()
    serviceFactory.deleteMessage(1, messageId.toString(), AppConfig.loginData?.token ?: "")
    model.submitting.value = false
}
