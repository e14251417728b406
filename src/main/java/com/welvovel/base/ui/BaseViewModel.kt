/*
 * Provides a base ViewModel that runs coroutine work in viewModelScope and turns failures into
 * toast text, login-state resets or logs. Before running a block, launch refreshes the shared
 * AppConfig network flag and lazily restores the config bean from preferences, then runs the block
 * only if both the networkConnected and configLoaded flags are true. launch2 checks only the
 * cached network flag. Both route cancellation to cancelHandler and every other exception through
 * onError, then errorHandler. The toast text and login changes surface through toastStr and
 * LiveEventBus for the UI to observe.
 */
package com.welvovel.base.ui

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.ApiException
import com.welvovel.base.bean.AppConfigBean
import com.blankj.utilcode.util.LogUtils
import app.common.DisplayUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

import okhttp3.internal.connection.RouteException

import retrofit2.HttpException

open class BaseViewModel : ViewModel() {
    //登录失效的code
    open var login_invalid_code = 199

    // 提交状态
    open val submitting = MutableLiveData<Boolean>()

    // toast内容
    open val toastStr = MutableLiveData<String>()


    /**
     * 处理异常
     */
    private fun onError(e: Exception) {
        // The first matching branch wins, so ConnectException and SocketTimeoutException get their
        // own toasts because they are listed before the broader IOException branch.
        when (e) {
            is ApiException -> {
                // login_invalid_code defaults to 199 and is open, so a subclass can change which
                // API code clears the login.
                if (e.code == login_invalid_code) {
                    onLoginInvalid()
                    // The login data is cleared before the event is posted, so observers of false
                    // already see no stored user.
                    LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(false)
                } else {
                    toastStr.value = e.message
                }
            }
            is ConnectException -> {
                toastStr.value = "连接失败"
            }
            is SocketTimeoutException -> {
                toastStr.value = "连接超时"
            }
            is JsonParseException ->
                toastStr.value = "数据错误"
            is InterruptedException -> {
                // Restores the interrupt flag that was cleared when this exception was thrown; no
                // toast is shown.
                Thread.currentThread().interrupt()
            }
            is RouteException, is SocketException, is IOException, is SSLHandshakeException, is SSLException -> {
                //  网络异常暂不toast提示
            }
            is UnknownHostException ->
                toastStr.value = "网络错误"
            is HttpException -> {
                // HTTP errors are only logged, so the user gets no toast for them.
                val response = e.response()
                LogUtils.e("${response}ZDYException${e.code()}")
                if (response != null) {
                    LogUtils.e(response.toString(), "ZDYException${e.code()}")
                } else {
                    LogUtils.e(e, "ZDYException${e.code()}---response==null")
                }
            }
            else -> {
                LogUtils.e(e, "ZDYException")
                toastStr.value = "未知错误"
            }
        }
        // The stack trace is printed for every exception, including the handled ones.
        e.printStackTrace()
    }

    /**
     * 异步执行
     */
    fun <T> async(block: suspend () -> T): Deferred<T> {
        // The Deferred belongs to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        return viewModelScope.async { block() }
    }


    /**
     * 启动协程，先刷新网络状态和配置
     * block:协程代码块
     * errorHandler:异常回调
     * cancelHandler:取消回调
     */
    fun launch(
        block: suspend () -> Unit,
        errorHandler: (suspend (e: Exception) -> Unit)? = null,
        cancelHandler: (suspend (e: Exception) -> Unit)? = null
    ): Job {
        // Once both shared flags are true, later calls skip this refresh and trust the cached
        // values.
        if (!AppConfig.networkConnected || !AppConfig.configLoaded) {
            val connectivityManager = (BaseApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            val netInfo = connectivityManager.activeNetworkInfo
            val isConnected = netInfo != null && netInfo.isConnected
            AppConfig.networkConnected = isConnected
            LiveEventBus.get("network", Boolean::class.java).post(isConnected)
            if (AppConfig.configBean == null) {
                val appConfig = DisplayUtils.getPreference(BaseApp.getInstance(), "AppConfig", "")
                // An empty result leaves configBean null, so configLoaded stays false and the
                // block will not run.
                if (!TextUtils.isEmpty(appConfig)) {
                    // Parsing happens only once per process while configBean stays null.
                    AppConfig.configBean = Gson().fromJson(appConfig, AppConfigBean::class.java)
                }
            }
            if (AppConfig.configBean != null) {
                AppConfig.configLoaded = true
            }
        }

        // Both flags are read again here, after the refresh above has run synchronously on the
        // caller's thread.
        return viewModelScope.launch {
            try {
                if (AppConfig.networkConnected && AppConfig.configLoaded) {
                    block()
                } else {
                    // A ConnectException is made here and given only to errorHandler, so onError
                    // shows no toast for an offline or unconfigured state.
                    errorHandler?.invoke(ConnectException())
                }
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> {
                        cancelHandler?.invoke(e)
                    }
                    else -> {
                        // onError runs first, so toastStr or the login state is updated before the
                        // caller's handler sees the exception.
                        onError(e)
                        errorHandler?.invoke(e)
                    }
                }
            }
        }
    }

    /**
     * 登录失效
     */
    fun onLoginInvalid() {
        AppConfig.loginData = null
        DisplayUtils.savePreference(BaseApp.getInstance(), "userinfo", "")
    }

    /**
     * 取消任务
     *
     * @param job 任务
     */
    fun cancelJob(job: Job?) {
        // Only jobs that are still running are cancelled, and a null job is ignored.
        if (job != null && job.isActive && !job.isCompleted && !job.isCancelled) {
            job.cancel()
        }
    }

    /**
     * 不刷新网络状态的 启动协程
     * block:协程代码块
     * errorHandler:异常回调
     * cancelHandler:取消回调
     */
    fun launch2(
        block: suspend () -> Unit,
        errorHandler: (suspend (e: Exception) -> Unit)? = null,
        cancelHandler: (suspend (e: Exception) -> Unit)? = null
    ): Job {
        return viewModelScope.launch {
            try {
                // Only the cached flag is read, so a stale value from an earlier launch decides
                // here, and configLoaded is not checked.
                if (!AppConfig.networkConnected) {
                    errorHandler?.invoke(ConnectException())
                } else {
                    block()
                }
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> {
                        cancelHandler?.invoke(e)
                    }
                    else -> {
                        onError(e)
                        errorHandler?.invoke(e)
                    }
                }
            }
        }
    }
}
