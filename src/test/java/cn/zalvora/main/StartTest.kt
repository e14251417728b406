/*
 * Four Robolectric tests of start-up against the stub server rule: the accepted path to
 * MainActivity, declining the privacy dialog, starting without a network, and a notice switched
 * off in config. They drive real activities by clicking the latest dialog's sure or cancel view,
 * and they poll background results with waitFor. GraphicsMode NATIVE lets the final screen be
 * drawn into a real bitmap.
 */
package cn.zalvora.main

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import app.main.support.NoticeDialog
import cn.zalvora.main.page.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.qm.niannianjishiben.SplashActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule
import java.io.File

/**
 * The program's start, as a person runs it (README): the stub server, then the launcher activity
 * with the privacy dialog accepted, the host and config load and the splash ad, then the main
 * screen, whose visible texts are printed and drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun startReachesTheMainScreenWithTheServersVodTypes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The privacy dialog is the latest one shown during setup. Clicking sure lets the splash
        // go on to load, and that load ends in the next started activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure).performClick()
        // waitFor polls, which gives the asynchronous host and config load time to end in a
        // startActivity call.
        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Building MainActivity from the intent the splash started runs it with the same extras it
        // would get on a device.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // The assertion needs the server's categories as tabs, so the test waits until more than
        // one tab exists before reading titles.
        waitFor { tabs.tabCount > 1 }
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("电影", "电视剧")))
        assertTrue(ShadowDialog.getShownDialogs().any { it is NoticeDialog })
        show(main)
    }

    @Test
    fun decliningThePrivacyTermsLeavesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel).performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // Declining finishes the splash before any load, so the config-loaded flag stays false.
        assertFalse(AppConfig.configLoaded)
    }

    @Test
    fun offlineTheSplashSaysSoAndCloses() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app see itself as offline before it contacts the stub
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure).performClick()
        waitFor { splash.isFinishing }
        assertEquals("网络错误5，请检查网络后重新打开APP", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aNoticeWithStatusZeroIsNotShown() {
        AppKit.loadConfig()
        // Only notice_status differs from the loaded config, so the missing NoticeDialog depends
        // on that field alone.
        AppConfig.configBean = AppConfig.configBean!!.copy(notice_status = 0)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertFalse(ShadowDialog.getShownDialogs().any { it is NoticeDialog })
    }

    /** Prints the visible texts of the screen and draws it to target/start.png. */
    private fun show(activity: Activity) {
        println("Screen of ${activity.javaClass.simpleName}:\n  " + AppKit.texts(activity).joinToString("\n  "))
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size from setup(). A zero width or height
        // would make createBitmap throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. PNG is lossless, so the quality value of
        // 100 has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
