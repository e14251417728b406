package cn.zalvora.main.page.ellatia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * The watch history of the short-drama tab: the strip of what this device watched (short/shortList)
 * and "查看全部" -> EllatiaRecordActivity, grouped today / yesterday / earlier; a row opens the drama.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")  // a phone tall enough for the strip above the grid
class EllatiaRecordTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theStripShowsWhatThisDeviceWatchedAndTheRecordScreenGroupsItByDay() {
        AppKit.loadConfig()
        Dramas.devicePlaysMedia()
        DisplayUtils.savePreference(app, "uni_code", "stubdevice1")  // this installation watched two dramas before
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<View>(R.id.rb_spread).performClick()
        val tab = main.ellatiaFragment.requireView()
        val strip = tab.findViewById<RecyclerView>(R.id.rv_ellatia_ls)
        waitFor { strip.childCount == 2 }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.rl_ellatia_gk).visibility)
        assertEquals(listOf("逆袭人生", "看至2集·全8集", "宫墙之下", "看至1集·全6集"), AppKit.texts(strip))

        // today: a drama watched from the grid comes first once the tab is back
        val sva = Dramas.open("总裁的替身", main)
        waitFor { sva.videoView?.isPlaying }
        controller.pause().resume()
        waitFor { main.ellatiaFragment.recordAdapter.data.size == 3 }
        assertEquals(listOf("总裁的替身", "看至1集·全8集"), AppKit.texts(strip).take(2))

        tab.findViewById<View>(R.id.tv_ellatia_ckqb).performClick()
        val records = Robolectric.buildActivity(EllatiaRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rv_playletchild)
        waitFor { list.childCount == 3 }
        assertEquals("短剧观看记录", AppKit.texts(records)[0])
        assertEquals(listOf("今天", "总裁的替身", "看至1集·全8集", "昨天", "逆袭人生", "看至2集·全8集", "更早", "宫墙之下",
            "看至1集·全6集"), AppKit.texts(list))

        list.getChildAt(1).performClick()
        val drama = shadowOf(app).nextStartedActivity
        assertEquals(ShortVideoActivity::class.java.name, drama.component!!.className)
        assertEquals("104", drama.getStringExtra("vod_id"))
    }
}
