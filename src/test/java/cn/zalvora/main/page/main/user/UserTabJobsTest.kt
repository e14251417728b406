/*
 * Tests the me tab of MainActivity against the rule's server. It checks the header logged out and
 * logged in, which screen each entry starts with and without a login, the storage-permission check
 * on downloads and history, and logout once the server refuses the token. opens() clicks the given
 * ids in order and collects each started class name, so a whole row of entries compares as one
 * list. AppKit.login() supplies the logged-in state, and pausing and resuming the activity makes
 * the tab read it again.
 */
package cn.zalvora.main.page.main.user

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.DisplayUtils
import cn.zalvora.main.R
import cn.zalvora.main.page.collect.CollectActivity
import cn.zalvora.main.page.feedback.FeedbackActivity1
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.MainActivity
import cn.zalvora.main.page.main.spread.SpreadActivity
import cn.zalvora.main.page.main.user.score.TaskActivity
import cn.zalvora.main.page.main.user.user_home.MyMessageActivity2
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity
import cn.zalvora.main.page.record.RecordActivity
import cn.zalvora.main.page.register.SetPassWordActivity
import cn.zalvora.main.page.search.SearchActivity
import cn.zalvora.main.page.setting.SettingActivity
import cn.zalvora.main.page.up_video.UpVideoActivity
import com.welvovel.base.AppConfig
import com.zalvora.video.download.AllDownloadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** The me tab and a rejected token. */
@RunWith(RobolectricTestRunner::class)
class UserTabJobsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so every read fetches the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Clicks each entry and returns the class each one started. */
    private fun MainActivity.opens(vararg entries: Int) = entries.map {
        // Each click is paired with the next queued start. An entry that starts nothing yields
        // null, since the safe calls pass null through.
        findViewById<View>(it).performClick()
        shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun headerShowsTheLoginPromptThenTheUserAndTheMessageBadge() {
        AppKit.loadConfig()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<View>(R.id.rb_user).performClick()
        // Idling the main looper lets the tab switch and the header binding finish before the
        // texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("请先登录", main.text(R.id.tv_name))
        assertEquals("登录查看更多有趣剧片", main.text(R.id.tv_phone))
        // Logged out, the user-home link, the tasks entry and the message badge are all hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_to_user_home).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_sign).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.is_msg_num).visibility)

        AppKit.login()
        // Logging in does not redraw the tab by itself; pause and resume make it read the login
        // data again.
        controller.pause().resume()
        assertEquals("小明", main.text(R.id.tv_name))
        assertEquals("13800000001", main.text(R.id.tv_phone))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_to_user_home).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_sign).visibility) // the tasks' entry
        // The badge shows only after the message count request answers, so the test waits for it.
        waitFor { main.findViewById<View>(R.id.is_msg_num).visibility == View.VISIBLE }
    }

    @Test
    fun everyEntryOpensItsScreenBehindItsLoginGuard() {
        AppKit.loadConfig()
        val out = AppKit.meTab()
        // Thirteen entries: the first six open their screens with or without a login, and the last
        // seven need one.
        val entries = intArrayOf(R.id.ll_setting, R.id.iv_user_search, R.id.tv_share, R.id.ll_yaoqing, R.id.ll_up_video,
                R.id.ll_cast, R.id.iv_user_msg, R.id.civ_user, R.id.tv_name, R.id.tv_to_user_home, R.id.ll_collect,
                R.id.ll_feedback, R.id.iv_sign)
        val open = listOf(SettingActivity::class, SearchActivity::class, SpreadActivity::class, SpreadActivity::class,
                UpVideoActivity::class, VideoCastInfoActivity::class).map { it.java.name }
        val login = LoginActivity::class.java.name
        // Logged out, each of the last seven entries starts LoginActivity instead, hence List(7).
        assertEquals(open + List(7) { login }, out.opens(*entries))

        AppKit.login()
        val main = AppKit.meTab()
        // Logged in, the avatar and the name both open SettingActivity, and iv_sign opens
        // TaskActivity.
        assertEquals(open + listOf(MyMessageActivity2::class, SettingActivity::class, SettingActivity::class,
                UserHomeActivity::class, CollectActivity::class, FeedbackActivity1::class, TaskActivity::class).map { it.java.name },
                main.opens(*entries))
        main.findViewById<View>(R.id.tv_to_user_home).performClick()
        // The user-home screen is opened for the logged-in user's id, 1.
        assertEquals(1, shadowOf(app).nextStartedActivity.getIntExtra("user_id", 0))
    }

    @Test
    fun downloadsAndHistoryOpenOnlyWithTheStoragePermission() {
        AppKit.loadConfig()
        val main = AppKit.meTab()
        val screens = listOf(AllDownloadActivity::class.java.name, RecordActivity::class.java.name)
        // Without storage permission, neither tap starts its screen. The check also passes when
        // nothing starts, because null is not in the list.
        main.opens(R.id.ll_download, R.id.ll_record).forEach { assertNotEquals(true, it in screens) }
        // The watch history stays unloaded while permission is missing.
        assertNull(AppConfig.videoHis)

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Once both permissions are granted, each entry starts its screen in order, and the
        // history is loaded.
        assertEquals(screens, main.opens(R.id.ll_download, R.id.ll_record))
        assertNotNull(AppConfig.videoHis)
    }

    @Test
    fun aTokenTheServerRejectsLogsTheUserOutEverywhere() {
        AppKit.loadConfig()
        AppKit.login()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<View>(R.id.rb_user).performClick()
        waitFor { main.findViewById<View>(R.id.is_msg_num).visibility == View.VISIBLE }

        // the password is changed from Settings: the server drops the user's tokens
        main.findViewById<View>(R.id.ll_setting).performClick()
        // The password change is reached through Settings, the path the user would take.
        AppKit.started(SettingActivity::class.java).findViewById<View>(R.id.ll_uesr_password).performClick()
        val change = AppKit.started(SetPassWordActivity::class.java)
        // tvlogin is hidden when the screen is opened for a password change.
        assertEquals(View.GONE, change.findViewById<View>(R.id.tvlogin).visibility)
        change.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        change.findViewById<View>(R.id.send_sms).performClick()
        // The server keeps the code it sent for the number, so the test reads it back rather than
        // guessing.
        val code = waitFor { stub.server.getSmsCode("13800000001") }
        change.findViewById<EditText>(R.id.et_code).setText(code)
        change.findViewById<EditText>(R.id.et_password).setText("654321")
        change.findViewById<View>(R.id.login).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "密码已重置，请重新登录" }
        // The reset alone doesn't log the user out; the login data stays until a request is
        // refused.
        assertNotNull(AppConfig.loginData)

        // back on the me tab, the message count request is refused with 199
        controller.pause().resume()
        waitFor { main.text(R.id.tv_name) == "请先登录" }
        assertNull(AppConfig.loginData)
        // The stored userinfo is emptied, not removed: a missing key would return the default "x".
        assertEquals("", DisplayUtils.getPreference(app, "userinfo", "x"))
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_to_user_home).visibility)
        // Logged out again, the collect entry falls back to its login guard.
        assertEquals(LoginActivity::class.java.name, main.opens(R.id.ll_collect).single())
        main.findViewById<View>(R.id.ll_setting).performClick()
        // The logout button in Settings is hidden, because no user is logged in.
        assertEquals(View.GONE, AppKit.started(SettingActivity::class.java).findViewById<View>(R.id.tvLogout).visibility)
    }
}
