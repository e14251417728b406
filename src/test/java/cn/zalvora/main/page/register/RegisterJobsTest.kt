/*
 * Drives the register and password-reset screens through their own taps against the rule's server,
 * then checks toasts, the stored login and what the server recorded. fromLogin loads the config
 * and reaches LoginActivity from the me tab's avatar before it taps a link. fill types all three
 * fields and taps the submit button, and sendCode returns the code the server issued for a phone.
 * Server replies arrive off the click, so results after a request are waited for through toast or
 * waitFor. The form's own checks are read at once.
 */
package cn.zalvora.main.page.register

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.zalvora.main.R
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.MainActivity
import com.welvovel.base.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * Register and password reset, from the login screen the me tab opens:
 * send_sms with its countdown, the code field by register_status, user/register, user/find_pass.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * The config is loaded first, before the me tab is built, so that any server setting changed
     * earlier in a test is already in it.
     */
    private fun fromLogin(link: Int): LoginActivity {
        AppKit.loadConfig()
        AppKit.meTab().findViewById<View>(R.id.civ_user).performClick()
        val login = AppKit.started(LoginActivity::class.java)
        login.findViewById<View>(link).performClick()
        return login
    }

    /**
     * All three fields are set even when the code field is hidden, and R.id.login is the submit
     * button on both the register and the reset screen.
     */
    private fun Activity.fill(phone: String, code: String, password: String) {
        findViewById<EditText>(R.id.et_phone).setText(phone)
        findViewById<EditText>(R.id.et_code).setText(code)
        findViewById<EditText>(R.id.et_password).setText(password)
        findViewById<View>(R.id.login).performClick()
    }

    /** Sends the code from the screen's send_sms and waits for its countdown; returns the code. */
    private fun Activity.sendCode(phone: String): String {
        findViewById<EditText>(R.id.et_phone).setText(phone)
        val send = findViewById<TextView>(R.id.send_sms)
        send.performClick()
        // Only the countdown's first shown value proves the send went through, so the toast is
        // checked after it rather than straight after the click.
        waitFor { send.text.toString() == "59s后重发" }
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        // The server returns null for a phone that was never sent a code.
        return stub.server.getSmsCode(phone)
    }

    /**
     * Waits for this toast, because an assertion made right after a click could still read the
     * previous one.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun registerWithTheSmsCodeLogsTheNewUserIn() {
        fromLogin(R.id.ll_to_register)
        val register = AppKit.started(RegisterActivity::class.java)
        assertEquals(View.VISIBLE, register.findViewById<View>(R.id.et_code).visibility)
        val code = register.sendCode("13900000011")
        // The wrong code always differs from the real one: for a code of "482913" it sends
        // "000000", and for a code of "000000" it sends "111111".
        register.fill("13900000011", if (code == "000000") "111111" else "000000", "abc123")
        toast("验证码错误")
        // This number is refused with the already-registered toast even though the code is right.
        register.fill("13800000001", code, "abc123")
        toast("该手机号已注册")
        // Neither refusal may leave a login behind.
        assertNull(AppConfig.loginData)

        register.fill("13900000011", code, "abc123")
        val user = waitFor { AppConfig.loginData }
        assertEquals("13900000011", user.user_phone)
        // The default nick name ends in the phone's last four digits, 0011.
        assertEquals("用户0011", user.user_nick_name)
        // Scans every value in the "config" preferences, so the password must not be stored there
        // in any form.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).all.values.any { "abc123" in it.toString() })
        AppKit.started(MainActivity::class.java)
    }

    @Test
    fun withTheRegisterSwitchOffNoCodeIsShownOrAsked() {
        // Set before fromLogin loads the config, or the screen would still read the switch as on.
        stub.server.setConfig("register_status", 0)
        fromLogin(R.id.ll_to_register)
        val register = AppKit.started(RegisterActivity::class.java)
        assertEquals(View.GONE, register.findViewById<View>(R.id.et_code).visibility)
        // With the code field hidden, an empty code still registers and logs in.
        register.fill("13900000012", "", "abc123")
        assertEquals("13900000012", waitFor { AppConfig.loginData }.user_phone)
    }

    @Test
    fun theFormsOwnChecksComeBeforeAnyRequest() {
        fromLogin(R.id.ll_to_register)
        val register = AppKit.started(RegisterActivity::class.java)
        // Each check toasts synchronously on the click, so these are plain asserts with no wait,
        // and every request is refused before it reaches the server.
        register.fill("", "123456", "abc123")
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        register.fill("13900000013", "", "abc123")
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // "abc12" has five characters, one fewer than the six the password needs.
        register.fill("13900000013", "123456", "abc12")
        assertEquals("请输入6到18位的密码", ShadowToast.getTextOfLatestToast())
        // A ten-digit phone also stops send_sms, and the server then has no code recorded for it.
        register.findViewById<EditText>(R.id.et_phone).setText("1390000001")
        register.findViewById<View>(R.id.send_sms).performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(stub.server.getSmsCode("1390000001"))
    }

    @Test
    fun forgottenPasswordIsResetWithTheCodeThenLogsIn() {
        fromLogin(R.id.tvForget)
        val reset = AppKit.started(SetPassWordActivity::class.java)
        assertEquals(View.VISIBLE, reset.findViewById<View>(R.id.tvlogin).visibility)
        val code = reset.sendCode("13800000002")
        reset.fill("13800000002", if (code == "000000") "111111" else "000000", "newpass1")
        toast("验证码错误")
        reset.fill("13800000002", code, "newpass1")
        toast("密码已重置，请重新登录")
        // A reset only changes the password; the user still has to log in.
        assertNull(AppConfig.loginData)

        val login = AppKit.started(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.et_login_e1).setText("13800000002")
        // The old password is now refused, while the new one on the next attempt logs in.
        login.findViewById<EditText>(R.id.et_login_e2).setText("123456")
        login.findViewById<View>(R.id.btn_login).performClick()
        toast("账号或密码错误")
        login.findViewById<EditText>(R.id.et_login_e2).setText("newpass1")
        login.findViewById<View>(R.id.btn_login).performClick()
        assertEquals("13800000002", waitFor { AppConfig.loginData }.user_phone)
    }
}
