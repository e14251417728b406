/*
 * Tests the base layer with no server behind it: saved state restored in the application's
 * onCreate, and how BaseViewModel.launch waits on the config and handles a login-invalid result.
 * Inputs are written as Gson JSON into DisplayUtils preferences before the code under test runs.
 * After the main looper is idled, results are read from AppConfig and from preferences.
 */
package com.welvovel.base

import android.os.Looper
import app.common.DisplayUtils
import com.google.gson.Gson
import com.welvovel.base.bean.ApiResult
import com.welvovel.base.bean.AppConfigBean
import com.welvovel.base.bean.LoginDataBean
import com.welvovel.base.ui.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {
    /**
     * Cast for onCreate and the statics; under Robolectric the instance is TestBaseApp, a BaseApp
     * subclass.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApp

    @Test
    fun applicationStartRestoresTheSavedUserAndConfig() {
        DisplayUtils.savePreference(app, "userinfo", Gson().toJson(LoginDataBean(token = "t1", user_id = 7)))
        DisplayUtils.savePreference(app, "AppConfig", Gson().toJson(AppConfigBean(notice_status = 1)))
        DisplayUtils.savePreference(app, "base_url", "https://api.example/")
        // onCreate runs again after the preferences are written, so it restores from them.
        app.onCreate()
        assertEquals("t1", AppConfig.loginData!!.token)
        // The user id comes back as the string form of user_id 7.
        assertEquals("7", BaseApp.getLoginUserId())
        assertEquals(1, AppConfig.configBean!!.notice_status)
        assertEquals("https://api.example/", AppConfig.baseUrl)
    }

    @Test
    fun launchRunsNothingUntilTheConfigIsLoaded() {
        val model = BaseViewModel()
        var ran = false
        var error: Exception? = null
        // With no config saved, the block never runs and the error callback receives a
        // ConnectException.
        model.launch({ ran = true }, { error = it })
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ran)
        assertTrue(error is ConnectException)

        // Saving any config, even one with all defaults, lets the next launch run and sets
        // configLoaded.
        DisplayUtils.savePreference(app, "AppConfig", Gson().toJson(AppConfigBean()))
        model.launch({ ran = true })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
        assertTrue(AppConfig.configLoaded)
    }

    @Test
    fun loginInvalidCodeLogsTheUserOut() {
        DisplayUtils.savePreference(app, "AppConfig", Gson().toJson(AppConfigBean()))
        AppConfig.loginData = LoginDataBean(token = "old")
        DisplayUtils.savePreference(app, "userinfo", Gson().toJson(AppConfig.loginData))
        val model = BaseViewModel()
        // The test expects code 199 to log the user out: loginData and the stored userinfo are
        // cleared, and no toast text is posted.
        model.launch({ ApiResult(199, "", "登录失效", "").apiData() })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AppConfig.loginData)
        assertEquals("", DisplayUtils.getPreference(app, "userinfo", "x"))
        assertNull(model.toastStr.value)
    }
}
