/*
 * Opens SearchPlasyletActivity from the short-drama tab's search bar and checks the recommend
 * tabs, results sent to ShortVideoActivity, its own history, the banners, and how cancel and back
 * move between the hot and result pages. openFromShortDramaTab loads the config, switches the main
 * screen's bottom tab, taps the bar and builds the search screen from the intent that tap started.
 * Each test then works on the screen it returns. Recommend pages, results and history arrive
 * asynchronously and are waited for.
 */
package cn.zalvora.main.page.search

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.search2.PlaySearchHistory
import org.junit.Assert.assertTrue
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.zalvora.main.R
import cn.zalvora.main.page.ellatia.ShortVideoActivity
import cn.zalvora.main.page.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * Short-drama search as the short-drama tab's search bar opens it: its own history, the recommend
 * tabs, results to the short-drama player.
 */
@RunWith(RobolectricTestRunner::class)
class ShortDramaSearchTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openFromShortDramaTab(): SearchPlasyletActivity {
        AppKit.loadConfig()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search bar is inside ellatiaFragment, which this tab shows, so the tab switch has to
        // come first.
        main.findViewById<View>(R.id.rb_spread).performClick()
        main.ellatiaFragment.requireView().findViewById<View>(R.id.rl_ellatia_ss).performClick()
        return Robolectric.buildActivity(SearchPlasyletActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun searchesFromTheRecommendTabsAndTheBoxAndOpensTheDrama() {
        val search = openFromShortDramaTab()
        val hot = search.mHotFragment.requireView()
        val tabs = hot.findViewById<TabLayout>(R.id.tab_layout)
        // Recommend tabs come from the server, so the test waits for all three before reading
        // their titles.
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("都市", "古装", "甜宠"), (0 until 3).map { tabs.getTabAt(it)!!.text })
        val pager = hot.findViewById<ViewPager2>(R.id.view_pager2)
        // A ViewPager2's first child is its internal RecyclerView; its first child is the first
        // tab's page, whose listview holds the titles.
        val page = waitFor { (pager.getChildAt(0) as RecyclerView).getChildAt(0)?.findViewById<RecyclerView>(R.id.listview) }
        // Each row gives its rank and then its title.
        assertEquals(listOf("1", "总裁的替身", "2", "逆袭人生"), AppKit.texts(page))

        // A tapped title is searched for, and only one result matches it.
        AppKit.clickRow(page, "逆袭人生")
        val state = search.findViewById<TextView>(R.id.tv_state)
        waitFor { state.text == "搜索完成，共(1)条结果" }
        val results = search.findViewById<RecyclerView>(R.id.rv_result)
        waitFor { "逆袭人生" in AppKit.texts(results) }
        AppKit.clickRow(results, "逆袭人生")
        val drama = shadowOf(app).nextStartedActivity
        assertEquals(ShortVideoActivity::class.java.name, drama.component!!.className)
        // The drama's id travels as the vod_id string extra.
        assertEquals("104", drama.getStringExtra("vod_id"))

        val box = search.findViewById<EditText>(R.id.et_content)
        box.setText("之")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The typed word matches two dramas.
        waitFor { state.text == "搜索完成，共(2)条结果" }
        // History lists newest first, and it shows the tapped recommend title was saved too.
        assertEquals(listOf("之", "逆袭人生"), AppKit.texts(hot.findViewById<RecyclerView>(R.id.rv_history)))
        // Each of the two pages gets exactly one banner view.
        assertEquals(1, hot.findViewById<FrameLayout>(R.id.banner_container).childCount)
        assertEquals(1, search.mResultFragment.requireView().findViewById<FrameLayout>(R.id.banner_container).childCount)
        hot.findViewById<View>(R.id.iv_seek_clear_history).performClick()
        assertEquals(emptyList<String>(), PlaySearchHistory.getPlaySearchHistory("key_history_plasylet_video"))
    }

    @Test
    fun anEmptyQueryIsIgnoredAnUnknownOneFindsNothingAndBackLeavesInTwoSteps() {
        val search = openFromShortDramaTab()
        val box = search.findViewById<EditText>(R.id.et_content)
        val pager = search.findViewById<ViewPager>(R.id.viewpager)
        // An empty box makes neither the keyboard action nor the cancel button search: the pager
        // stays on page 0 and nothing is saved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        search.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(0, pager.currentItem)
        assertEquals(emptyList<String>(), PlaySearchHistory.getPlaySearchHistory("key_history_plasylet_video"))

        box.setText("无此剧")
        // With text in the box, the same button runs the search and moves the pager to the result
        // page.
        search.findViewById<View>(R.id.tv_cancel).performClick()
        val state = search.findViewById<TextView>(R.id.tv_state)
        waitFor { state.text == "搜索完成，共(0)条结果" }
        assertEquals(listOf("暂无数据"), AppKit.texts(search.findViewById<RecyclerView>(R.id.rv_result)))
        assertEquals(1, pager.currentItem)
        // The first back returns to page 0, empties the box and resets the state label; only the
        // second closes the screen.
        search.onBackPressed()
        assertEquals(listOf(0, "", "准备搜索"), listOf(pager.currentItem, box.text.toString(), state.text.toString()))
        search.onBackPressed()
        assertTrue(search.isFinishing)
    }
}
