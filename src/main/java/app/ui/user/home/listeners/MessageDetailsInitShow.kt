package app.ui.user.home.listeners

import app.net.api.ApiServiceFactory
import app.util.DisplayUtils
import cn.zalvora.main.page.main.user.user_home.MessageDetailsViewModel

/**
 * Sets submitting around the request that marks this message read; the id is sent as a string.
 */
suspend fun MessageDetailsInitShow(model: MessageDetailsViewModel, messageId: Int): Unit {
    model.submitting.value = true
    val serviceFactory = ApiServiceFactory.createApiService()
    DisplayUtils.markMessageRead(serviceFactory, 1, messageId.toString())
    model.submitting.value = false
}
