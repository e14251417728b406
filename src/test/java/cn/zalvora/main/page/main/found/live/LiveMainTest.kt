/*
 * Checks the live channel screen against the stub's seed groups: LiveMainActivity makes one tab
 * and one LiveMainFragment in mList for each group. It reads each page's grid by the first text of
 * each cell. A tap on a cell starts LivePlayerActivity, and the test checks the title and source
 * URLs carried in its parcelable "bean" extra.
 */
package cn.zalvora.main.page.main.found.live

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.zalvora.main.R
import com.google.android.material.tabs.TabLayout
import com.welvovel.base.bean.LiveItemBean
import com.zalvora.video.live.LivePlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.StubServerRule

/**
 * The live channels by group (LiveMainActivity, index/live): one tab per group, each a grid of its
 * channels ("name$url$url#name$url"), a channel opening the live player. Seed: 央视 holds 新闻频道
 * (two sources) and 电影频道, 卫视 holds 都市频道.
 */
@RunWith(RobolectricTestRunner::class)
class LiveMainTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Returns the first text of each attached grid cell, which is the channel name. Only cells
     * that have been laid out are counted.
     */
    private fun titles(page: LiveMainFragment): List<String> {
        val grid = page.requireView().findViewById<RecyclerView>(R.id.rv_list)
        return (0 until grid.childCount).map { AppKit.texts(grid.getChildAt(it)).first() }
    }

    @Test
    fun eachGroupIsATabOfItsChannels() {
        AppKit.loadConfig()
        val main = Robolectric.buildActivity(LiveMainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tablayout)
        // The two seed groups give two tabs.
        AppKit.waitFor { tabs.tabCount == 2 }
        assertEquals(listOf("央视", "卫视"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        val first = main.mList[0] as LiveMainFragment
        AppKit.waitFor { titles(first) == listOf("新闻频道", "电影频道") }

        tabs.getTabAt(1)!!.select()
        val second = main.mList[1] as LiveMainFragment
        // The test waits for both the pager move and the second page's grid to load.
        AppKit.waitFor { main.findViewById<ViewPager>(R.id.viewpager).currentItem == 1 && titles(second) == listOf("都市频道") }
        second.requireView().findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LivePlayerActivity::class.java.name, intent.component!!.className)
        val bean = intent.getParcelableExtra<LiveItemBean>("bean")!!
        // The one source of 都市频道 is expected under the stub server's base URL.
        assertEquals("都市频道" to listOf(stub.server.baseUrl + "media/live3/index.m3u8"), bean.title to bean.url)

        // The back icon finishes the activity.
        main.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(main.isFinishing)
    }
}
