/*
 * Checks login through LoginActivity, reached from the me tab's user icon: password login, the
 * input checks with a wrong password, and SMS code sending with its countdown. loginScreen loads
 * the config before opening the screen. enter fills both fields and taps login, so a test can call
 * it again on the same screen. Success is read from AppConfig.loginData, and the stub server's
 * getSmsCode gives back the code that was sent.
 */
package cn.zalvora.main.page.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import com.welvovel.base.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/** Login: from the me tab's login prompt to the me tab showing the user. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun loginScreen(): LoginActivity {
        AppKit.loadConfig()
        AppKit.meTab().findViewById<View>(R.id.civ_user).performClick()
        return AppKit.started(LoginActivity::class.java)
    }

    private fun LoginActivity.enter(phone: String, password: String) {
        findViewById<EditText>(R.id.et_login_e1).setText(phone)
        findViewById<EditText>(R.id.et_login_e2).setText(password)
        findViewById<View>(R.id.btn_login).performClick()
    }

    @Test
    fun passwordLoginSavesTheUserAndTheMeTabShowsIt() {
        val login = loginScreen()
        login.enter("13800000003", "654321")
        // waitFor polls until the block gives a non-null value and returns it, here the saved
        // login data.
        val user = waitFor { AppConfig.loginData }
        assertTrue(user.token.isNotEmpty())
        assertTrue(login.isFinishing)
        // Login finishes itself and requests MainActivity. The intent is taken from the shadow
        // application and built by hand, because Robolectric records started activities rather
        // than launching them.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        main.findViewById<View>(R.id.rb_user).performClick()
        waitFor { main.findViewById<TextView>(R.id.tv_name).text.toString() == user.user_nick_name }
        assertEquals("13800000003", main.findViewById<TextView>(R.id.tv_phone).text.toString())
        // a new process restores the same user from the prefs
        AppConfig.loginData = null
        // loginData is cleared just before, so a non-null token after restore can only come from
        // the stored prefs.
        AppConfig.restore()
        assertEquals(user.token, AppConfig.loginData!!.token)
        // the session is the token: no password is kept in the prefs
        assertFalse(app.getSharedPreferences("config", 0).all.values.any { "654321" in it.toString() })
    }

    @Test
    fun anEmptyPhoneOrAWrongPasswordLeavesTheUserLoggedOut() {
        val login = loginScreen()
        login.enter("", "123456")
        // The empty phone is rejected locally, so its toast can be checked without waiting.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        login.enter("13800000001", "1234567")
        // The wrong password needs the server's reply, hence the wait for its toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertNull(AppConfig.loginData)
        // Nothing was saved and no main screen was requested.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun smsCodeIsSentWithASixtySecondCountdownThenLogin() {
        val login = loginScreen()
        val send = login.findViewById<TextView>(R.id.tv_send)
        // Ten digits are rejected before any request is made.
        login.findViewById<EditText>(R.id.et_login_e1).setText("1380000000")
        send.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(R.id.et_login_e1).setText("13800000002")
        send.performClick()
        // Right after a send the button reads 59s, the first tick of the sixty-second countdown.
        waitFor { send.text.toString() == "59s后重发" }
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        val code = stub.server.getSmsCode("13800000002")
        send.performClick() // counting down: no second code
        waitFor { send.text.toString() == "重新发送" }
        // The code is the same after the countdown ends at 重新发送, which shows the tap during the
        // countdown fetched no new code.
        assertEquals(code, stub.server.getSmsCode("13800000002"))

        login.findViewById<EditText>(R.id.et_verify).setText(code)
        login.enter("13800000002", "123456")
        // Both the verify code and the password are filled in; the saved user must have the phone
        // that was entered.
        assertEquals("13800000002", waitFor { AppConfig.loginData }.user_phone)
    }
}
