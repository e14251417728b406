/*
 * Requests share info for shareKey with the login token, empty when logged out, into the model's
 * invite value.
 */
package app.main.support

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.MainViewModel
import com.welvovel.base.AppConfig

internal suspend fun ShareInfoFetcher(model: MainViewModel, shareKey: String) {
    model.invite.value = ApiServiceFactory.createApiService().getShareInfo(
        if (AppConfig.loginData == null) "" else AppConfig.loginData!!.token, shareKey
    ).apiData()
}
