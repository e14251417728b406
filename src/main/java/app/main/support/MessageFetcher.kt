/*
 * Loads messages with the login token, or an empty token when logged out, into the model's message
 * value.
 */
package app.main.support

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.MainViewModel
import com.welvovel.base.AppConfig

internal suspend fun MessageFetcher(model: MainViewModel) {
    model.message.setValue(ApiServiceFactory.createApiService().getMessages(if (AppConfig.loginData == null) "" else AppConfig.loginData!!.token).apiData())
}
