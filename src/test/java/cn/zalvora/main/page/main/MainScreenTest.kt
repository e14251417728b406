/*
 * Exercises MainActivity after start-up: the five tabs, the popup ad within 4 s, the full-screen
 * ad near 300 s, and the exit dialog with its feed ad. It also covers the config reload on a
 * network event and the update dialog with its APK download. config() loads the config before each
 * test, and each test builds its own activity. Dialogs are found by scanning the showing ones for
 * a text, and time moves by idling the main looper for set durations. Results are read from the
 * activity's currentFragment and adShown, and from the intents the shadow application recorded.
 */
package cn.zalvora.main.page.main

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.main.support.UpdateDialog
import cn.zalvora.main.R
import cn.zalvora.main.page.ellatia.EllatiaFragment
import cn.zalvora.main.page.main.home.HomeFragment
import cn.zalvora.main.page.main.user.UserFragment
import cn.zalvora.main.page.ranking.RankingActivity
import cn.zalvora.main.page.videos.VideoAllFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvovel.base.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule
import java.io.File
import java.time.Duration

/**
 * The main screen's own jobs after the start: the tabs, the timed and popup ads, the exit dialog
 * and the version check with the update download.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val stub = StubServerRule()

    @Before
    fun config() {
        AppKit.loadConfig()
    }

    /**
     * Searches from the newest shown dialog backwards and returns the first showing one whose view
     * texts contain the given text, or null.
     */
    private fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && AppKit.texts(d.window!!.decorView).any { it.contains(text) } }

    @Test
    fun theFiveTabsSwitchTheirFragments() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // RankingActivity is the class the rank tab is expected to show. The map keeps insertion
        // order, so the loop ends on the home tab.
        val tabs = mapOf(R.id.rb_spread to EllatiaFragment::class.java, R.id.rb_found to VideoAllFragment::class.java,
            R.id.rb_rank to RankingActivity::class.java, R.id.rb_user to UserFragment::class.java,
            R.id.rb_home to HomeFragment::class.java)
        for ((button, fragment) in tabs) {
            main.findViewById<RadioButton>(button).performClick()
            // The tab switch is posted to the main looper, so the looper must idle before
            // currentFragment is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(fragment, main.currentFragment!!.javaClass)
            assertTrue(main.currentFragment!!.isVisible)
        }
    }

    @Test
    fun theTimedAdAndTheScreenAdPopUpAfterTheirDelays() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Four seconds of looper time is enough for the popup ad with its 去看看 button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val popup = dialogWith("新片上线")!!
        assertTrue(AppKit.texts(popup.window!!.decorView).contains("去看看"))
        // the full-screen ad covers the content view as its last child
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        // The last child is checked only when there is more than one, so the screen's own content
        // is never taken for the ad.
        fun fullScreenAd() = content.childCount > 1 && "Ad" in AppKit.texts(content.getChildAt(content.childCount - 1))
        assertFalse(fullScreenAd())
        // each drawn frame moves Robolectric's clock on too, so the 300 s are reached in small steps:
        // the ad shows for 3 s and one long idle can overshoot them on a loaded machine
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(280))
        // 280 s is short of 300 s, so the ad must not be up yet; waitFor then lets drawn frames
        // advance the clock the rest of the way.
        assertFalse(main.adShown)
        waitFor { main.adShown }
        assertTrue(fullScreenAd())
    }

    @Test
    fun backOffersTheExitDialogWithItsFeedAdAndQuitCloses() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.onBackPressed()
        // The exit dialog is recognised by its feed ad text.
        val exit = waitFor { dialogWith("Ad") }
        exit.findViewById<View>(R.id.tv_Quit).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Quit starts an intent carrying exit=true rather than finishing directly.
        assertTrue(intent.getBooleanExtra("exit", false))
        // Delivering that intent back through newIntent is what makes the activity finish.
        controller.newIntent(intent)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aNetworkEventReloadsTheHostAndConfigWhenNoneIsLoaded() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppConfig.configLoaded = false
        // Clearing both flags makes the app look unconfigured, so the posted network event should
        // fetch the host and config again.
        AppConfig.baseUrl = ""
        LiveEventBus.get("network", Boolean::class.javaObjectType).post(true)
        waitFor { AppConfig.configLoaded }
        // The reloaded base URL is the stub server's own.
        assertEquals(stub.server.baseUrl, AppConfig.baseUrl)
    }

    @Test
    fun aNewerVersionOffersTheUpdateAndDownloadsIt() {
        // The storage permissions are granted before the activity starts, so the download step
        // finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The version check offers version v1.0.1 through an UpdateDialog.
        val update = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<UpdateDialog>().lastOrNull() }
        assertTrue(AppKit.texts(update.window!!.decorView).any { it.contains("v1.0.1") })
        update.findViewById<View>(R.id.tvAppUpdate).performClick()
        val apk = File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "fn/apk/fn.apk")
        // The download is done when the file under Download/fn/apk has bytes and an activity start
        // has been requested. peek leaves that intent unconsumed.
        waitFor { apk.length() > 0 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    }
}
