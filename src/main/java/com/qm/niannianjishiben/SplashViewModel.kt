package com.qm.niannianjishiben

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.main.support.AppConfigFetcher
import app.main.support.HostFetcher
import app.splash.SplashErrorCoroutine
import cn.zalvora.main.page.main.MainViewModel
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp

/**
 * The splash's loads: the API host (on the first run) and the app config, through the main
 * screen's fetchers. needRefresh turns true once the config is in.
 */
class SplashViewModel : MainViewModel() {
    // 网络错误时关闭开屏页
    @JvmField
    val shouldFinish = MutableLiveData<Boolean>()

    // 开屏结束(没有开屏广告时)
    @JvmField
    val splashDone = MutableLiveData<Boolean>()

    init {
        // Only the config load sets it: no initial value for the splash to mistake for it.
        needRefresh = MutableLiveData()
    }

    /**
     * Loads the config from the host an earlier run saved, or first fetches the host list
     * (HostCallback then loads the config). Offline, SplashErrorCoroutine toasts and finishes.
     */
    fun getAppConfig2() {
        val manager = BaseApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        AppConfig.networkConnected = manager.activeNetworkInfo?.isConnected == true
        launch2({
            if (TextUtils.isEmpty(AppConfig.baseUrl)) {
                HostFetcher(this)
            } else {
                AppConfigFetcher(BaseApp.getUniCode(), this)
            }
        }, SplashErrorCoroutine(this, null) as suspend (Exception) -> Unit)
    }
}
