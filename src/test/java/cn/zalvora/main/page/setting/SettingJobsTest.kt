/*
 * Drives the settings screen end to end under Robolectric. Each test reaches SettingActivity the
 * way a user does, by clicking the me tab's settings entry, optionally after overriding the app
 * version and logging in. It then taps rows and checks views, toasts, dialogs, stored preferences
 * and AppConfig.loginData. Changes that go to the server (nickname, avatar, write-off) are checked
 * a second time by clearing loginData and logging in again, so the value must come back from the
 * server and not from memory. Results that arrive later are awaited through waitFor rather than
 * read at once.
 */
package cn.zalvora.main.page.setting

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import app.main.support.UpdateDialog
import cn.zalvora.main.R
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.user.ExemptionActivity2
import cn.zalvora.main.page.setting.change.ChangeAvatarActivity
import com.welvovel.base.AppConfig
import com.welvovel.base.ui.ComfirmDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule
import java.io.File

/** Settings, opened from the me tab's settings entry. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, not a stored value, so each read returns the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The version is written into Robolectric's package info before the settings entry is clicked,
     * so the screen opened afterwards sees it. With login false the user stays logged out, which
     * the version, cache, legal-page, switch and logged-out tests rely on.
     */
    private fun settings(login: Boolean = true, version: String? = null): SettingActivity {
        if (version != null) shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
        AppKit.loadConfig()
        if (login) AppKit.login()
        AppKit.meTab().findViewById<View>(R.id.ll_setting).performClick()
        return AppKit.started(SettingActivity::class.java)
    }

    /**
     * Keeps waiting until the latest toast has exactly this text, so an earlier or different toast
     * does not satisfy it.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun aNewerVersionIsMarkedAndItsDialogShownElseUpToDate() {
        // With 0.9.0 installed the label turns into the new-version text and the update row opens
        // an UpdateDialog. With 9.9.9 the same row only toasts, and the label reads V plus the
        // version.
        val old = settings(login = false, version = "0.9.0")
        val version = old.findViewById<TextView>(R.id.tv_app_version)
        waitFor { version.text.toString() == "发现新版本" }
        old.findViewById<View>(R.id.ll_up_app).performClick()
        assertTrue(waitFor { ShadowDialog.getLatestDialog() } is UpdateDialog)

        // A second settings screen in the same test, opened after the version override is
        // replaced.
        val current = settings(login = false, version = "9.9.9")
        current.findViewById<View>(R.id.ll_up_app).performClick()
        toast("已经是最新版本")
        assertEquals("V9.9.9", current.findViewById<TextView>(R.id.tv_app_version).text.toString())
    }

    @Test
    fun nicknameIsChangedOnTheServerAndShown() {
        val settings = settings()
        val name = settings.findViewById<EditText>(R.id.et_name)
        settings.findViewById<View>(R.id.ll_Nickname).performClick()
        // Tapping the nickname row opens the inline edit panel.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.ll_ChangeNickname).visibility)
        // An empty submit toasts at once, so this toast is read directly without waiting.
        settings.findViewById<View>(R.id.submit_name).performClick()
        assertEquals("请输入要修改的昵称", ShadowToast.getTextOfLatestToast())
        // Thirteen characters, one more than the 12 the toast allows, must be refused.
        name.setText("一二三四五六七八九十一二三")
        settings.findViewById<View>(R.id.submit_name).performClick()
        toast("昵称为1到12个字")
        // A valid name goes to the server; on success the label shows it and the edit panel is
        // hidden.
        name.setText("新名字")
        settings.findViewById<View>(R.id.submit_name).performClick()
        toast("昵称已更新")
        assertEquals("新名字", settings.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.ll_ChangeNickname).visibility)

        // Clearing loginData and logging in again reads the nickname back from the server.
        AppConfig.loginData = null
        AppKit.login()
        assertEquals("新名字", AppConfig.loginData!!.user_nick_name)
    }

    @Test
    fun avatarIsPickedFromTheListAndSentWithTheToken() {
        settings().findViewById<View>(R.id.ll_changeAvator).performClick()
        val change = AppKit.started(ChangeAvatarActivity::class.java)
        val before = AppConfig.loginData!!.user_portrait
        val recycler = change.findViewById<RecyclerView>(R.id.recycler)
        // Waits for all 8 avatars, then measures and lays out the list at 1080x1920 so view
        // holders exist for the lookup below.
        waitFor { recycler.adapter!!.itemCount == 8 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // Takes the first avatar whose URL differs from the current one, so the change can be
        // seen. If every entry matched, indexOfFirst would give -1, the holder lookup would return
        // null and the !! would throw.
        val picked = change.avatarList.indexOfFirst { it!!.img_url != before }
        recycler.findViewHolderForAdapterPosition(picked)!!.itemView.performClick()
        // The header action sends the choice; after the success toast the activity must be
        // finishing.
        change.findViewById<View>(R.id.tv_head_action).performClick()
        toast("头像已更新")
        val chosen = change.avatarList[picked]!!.img_url
        assertEquals(chosen, AppConfig.loginData!!.user_portrait)
        assertTrue(change.isFinishing)

        // A fresh login must return the chosen portrait, so it was stored on the server.
        AppConfig.loginData = null
        AppKit.login()
        assertEquals(chosen, AppConfig.loginData!!.user_portrait)
    }

    @Test
    fun clearCacheEmptiesTheCacheDirectory() {
        // A 300 KB file under cacheDir/img gives the screen something to measure and clear.
        val cached = File(app.cacheDir, "img/cached.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300 * 1024)) }
        val settings = settings(login = false)
        // The size is read before clearing because the success toast embeds it, and afterwards the
        // size must differ.
        val size = settings.cacheSize
        settings.findViewById<View>(R.id.ll_clear).performClick()
        toast("$size 已清理完成！")
        assertFalse(cached.exists())
        assertNotEquals(size, settings.cacheSize)
    }

    @Test
    fun legalPagesOpenWithTheirTitleAndTheServersAddress() {
        val settings = settings(login = false)
        // Waits until the legal links have loaded, because the expected URLs are read from that
        // bean.
        waitFor { settings.spjjBean }
        // Each legal row mapped to the title its ExemptionActivity2 page must show.
        val pages = mapOf(R.id.ll_uesr_mz to "免责声明", R.id.ll_uesr_yhxy to "用户协议", R.id.ll_uesr_ysxy to "隐私政策",
                R.id.ll_uesr_yhgy to "用户公约")
        val urls = pages.map { (entry, title) ->
            settings.findViewById<View>(entry).performClick()
            val page = AppKit.started(ExemptionActivity2::class.java)
            assertEquals(title, page.findViewById<TextView>(R.id.tv_head_title).text.toString())
            // The url extras are collected in map order, which is the order of the expected list
            // below.
            page.intent.getStringExtra("url")
        }
        assertEquals(listOf(settings.spjjBean.mzsm, settings.spjjBean.userAgree, settings.spjjBean.privateAgree,
                settings.spjjBean.yhgy), urls)
    }

    @Test
    fun eachSwitchFlipsItsStoredFlagAndIcon() {
        val settings = settings(login = false)
        // Both switches start on. The first click must store false and show the off icon, the
        // second store true and show the on icon. Each read passes the opposite of the expected
        // value as default, so a missing key fails the check.
        for ((id, key) in listOf(R.id.kg1 to "kaiguan1", R.id.kg2 to "kaiguan2")) {
            val switch = settings.findViewById<ImageView>(id)
            switch.performClick()
            assertFalse(DisplayUtils.getPreference(app, key, true))
            assertEquals(R.mipmap.setting_guan, shadowOf(switch.drawable).createdFromResId)
            switch.performClick()
            assertTrue(DisplayUtils.getPreference(app, key, false))
            assertEquals(R.mipmap.setting_kai, shadowOf(switch.drawable).createdFromResId)
        }
    }

    @Test
    fun logoutAsksFirstThenClearsTheUserAndHidesItself() {
        val settings = settings()
        val logout = settings.findViewById<View>(R.id.tvLogout)
        assertEquals(View.VISIBLE, logout.visibility)
        // Opens the confirm dialog and taps the given button. Idling the main looper lets the
        // fragment transaction commit, so the dialog can be found by its tag.
        fun confirm(button: Int) {
            logout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = settings.supportFragmentManager.findFragmentByTag("ComfirmDialogFragment") as ComfirmDialogFragment
            assertEquals("确定退出登录吗？", dialog.findRootViewById<TextView>(R.id.tv_title).text.toString())
            dialog.findRootViewById<View>(button).performClick()
        }
        // Cancel leaves the user logged in.
        confirm(R.id.tv_cancel)
        assertNotNull(AppConfig.loginData)

        // Confirm clears loginData and sets the stored userinfo to an empty string; the default
        // "x" makes the check fail if the key were removed instead.
        confirm(R.id.tv_enter)
        assertNull(AppConfig.loginData)
        assertEquals("", DisplayUtils.getPreference(app, "userinfo", "x"))
        assertTrue(settings.isFinishing)
        // Logout leads to LoginActivity, and a settings screen opened again afterwards hides the
        // logout entry.
        AppKit.started(LoginActivity::class.java)
        AppKit.meTab().findViewById<View>(R.id.ll_setting).performClick()
        assertEquals(View.GONE, AppKit.started(SettingActivity::class.java).findViewById<View>(R.id.tvLogout).visibility)
    }

    @Test
    fun writeOffRemovesTheAccountOnTheServerAndLogsOut() {
        val settings = settings()
        // The write-off toasts, clears loginData, empties the stored phone and closes the screen.
        settings.findViewById<View>(R.id.ll_clear_account).performClick()
        toast("账号已注销")
        assertNull(AppConfig.loginData)
        assertEquals("", DisplayUtils.getPreference(app, "phone", "x"))
        assertTrue(settings.isFinishing)

        // The login screen no longer fills in the phone, and logging in with these credentials is
        // refused.
        val login = AppKit.started(LoginActivity::class.java)
        assertEquals("", login.findViewById<EditText>(R.id.et_login_e1).text.toString())
        login.findViewById<EditText>(R.id.et_login_e1).setText("13800000001")
        login.findViewById<EditText>(R.id.et_login_e2).setText("123456")
        login.findViewById<View>(R.id.btn_login).performClick()
        toast("账号或密码错误")
    }

    @Test
    fun loggedOutTheAccountEntriesLeadToLogin() {
        val settings = settings(login = false)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tvLogout).visibility)
        // While logged out, each account row starts LoginActivity with isPlay true.
        // nextStartedActivity removes the intent it returns, so the second pass reads its own.
        for (entry in listOf(R.id.ll_Nickname, R.id.ll_changeAvator)) {
            settings.findViewById<View>(entry).performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, intent.component!!.className)
            assertTrue(intent.getBooleanExtra("isPlay", false))
        }
        // The nickname edit panel must not have opened.
        assertNotEquals(View.VISIBLE, settings.findViewById<View>(R.id.ll_ChangeNickname).visibility)
    }
}
