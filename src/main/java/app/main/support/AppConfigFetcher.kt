package app.main.support

import app.ext.putString
import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.MainViewModel
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp

internal suspend fun AppConfigFetcher(uni: String, model: MainViewModel) {
    val response = ApiServiceFactory.createApiService().requestAppConfig(uni)
    val config = response.apiData()
    // The config is held in memory and saved as JSON before configLoaded is set and a refresh is
    // requested.
    AppConfig.appConfigBean = config
    putString(BaseApp.getInstance(), "AppConfig", Gson().toJson(config))
    AppConfig.configLoaded = true
    model.needRefresh.setValue(true)
}
