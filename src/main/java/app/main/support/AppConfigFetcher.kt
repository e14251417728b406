/*
 * Loads the app config for uni with the login token (empty when logged out) and keeps it in
 * AppConfig. It also saves the config as JSON under "AppConfig", then marks it loaded and sets
 * needRefresh.
 */
package app.main.support

import app.common.DisplayUtils
import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.MainViewModel
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp

internal suspend fun AppConfigFetcher(uni: String, model: MainViewModel) {
    val response = ApiServiceFactory.createApiService().getAppConfig(uni, "", if (AppConfig.loginData == null) "" else AppConfig.loginData!!.token)
    val config = response.apiData()
    AppConfig.configBean = config
    DisplayUtils.savePreference(BaseApp.getInstance(), "AppConfig", Gson().toJson(config))
    AppConfig.configLoaded = true
    model.needRefresh.setValue(true)
}
