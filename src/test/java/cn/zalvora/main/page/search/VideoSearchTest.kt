/*
 * Reaches SearchActivity from the home screen's search bar and checks suggestions while typing,
 * box and hot-word searches, the intent to PlayerActivity, history, the back steps, and the search
 * banner's reload interval. openFromHome stores the screen in search, and the getters below find
 * their views on it each time they are read, so they work only after that call. submit types a
 * word and fires the keyboard's search action. Replies arrive asynchronously, so most checks wait
 * on the state label or on rows.
 */
package cn.zalvora.main.page.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.search2.SearchHistory
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import com.welvovel.base.AppConfig
import com.zalvora.video.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
 * Video search as the home screen's search bar opens it: history, the hot list, suggestions while
 * typing, results (decrypted by the JniUtils replacement) to the player, and the search banner.
 */
@RunWith(RobolectricTestRunner::class)
class VideoSearchTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by openFromHome or by the last test's own setup; any read before that throws.
     */
    private lateinit var search: SearchActivity
    private val box get() = search.findViewById<EditText>(R.id.et_content)
    private val state get() = search.findViewById<TextView>(R.id.tv_state)
    private val pager get() = search.findViewById<ViewPager>(R.id.viewpager)
    private val hot get() = search.mHotFragment.requireView()
    /**
     * All texts in the list with this id, row by row.
     */
    private fun rows(id: Int) = AppKit.texts(search.findViewById<RecyclerView>(id))

    private fun openFromHome() {
        AppKit.loadConfig()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_search).performClick()
        search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun submit(words: String) {
        box.setText(words)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun searchesBySuggestionAndByTheBoxOpensThePlayerAndClearsHistory() {
        openFromHome()
        box.setText("星际")
        // The list must be both shown and filled, since either can happen first.
        waitFor { search.findViewById<View>(R.id.rcy_search).isShown && rows(R.id.rcy_search).isNotEmpty() }
        assertEquals(listOf("星际归途"), rows(R.id.rcy_search))
        AppKit.clickRow(search.findViewById(R.id.rcy_search), "星际归途")
        waitFor { state.text == "搜索完成，共(1)条结果" }
        // takeIf returns null until the result rows hold the title, so the wait repeats; the first
        // two texts are the title and the cast.
        assertEquals(listOf("星际归途", "林远,苏晴"), waitFor { rows(R.id.rv_result).takeIf { "星际归途" in it } }.take(2))
        AppKit.clickRow(search.findViewById(R.id.rv_result), "星际归途")
        val player = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // The player gets the id as the KEY_VOD_ID string extra.
        assertEquals("1", player.getStringExtra("KEY_VOD_ID"))

        search.findViewById<View>(R.id.tv_cancel).performClick()
        box.setText("夜")
        // Two suggestions match this word.
        waitFor { rows(R.id.rcy_search).size == 2 }
        // a person reads the suggestions first: any request still under way lands before the search
        Thread.sleep(500)
        // idle runs whatever main-thread work arrived during the sleep, so it is handled before
        // the search starts.
        shadowOf(Looper.getMainLooper()).idle()
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { state.text == "搜索完成，共(2)条结果" }
        // Submitting hides the suggestion list.
        assertFalse(search.findViewById<View>(R.id.rcy_search).isShown)
        assertTrue(rows(R.id.rv_result).containsAll(listOf("雨夜追踪", "长安夜话")))
        // Newest first: the typed word comes before the suggestion tapped earlier.
        assertEquals(listOf("夜", "星际归途"), AppKit.texts(hot.findViewById(R.id.rv_history)))
        hot.findViewById<View>(R.id.iv_seek_clear_history).performClick()
        assertEquals(emptyList<String>(), SearchHistory.getSearchHistory("key_history_video"))
        // The shown history list updates after the stored one, so it is waited for.
        assertEquals(emptyList<String>(), waitFor { AppKit.texts(hot.findViewById(R.id.rv_history)).takeIf { it.isEmpty() } })
    }

    @Test
    fun anEmptyQueryNeitherSearchesNorIsSavedAndAnUnknownWordFindsNothing() {
        openFromHome()
        submit("")
        search.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(0, pager.currentItem)
        // An empty query never sets the keyword, which stays null.
        assertNull(search.mViewModel.keyword.value)
        assertEquals(emptyList<String>(), SearchHistory.getSearchHistory("key_history_video"))

        submit("无此片")
        waitFor { state.text == "搜索完成，共(0)条结果" }
        // A word is saved to history even when it finds nothing.
        assertEquals(listOf("无此片"), SearchHistory.getSearchHistory("key_history_video"))
    }

    @Test
    fun aHotWordIsSearchedAndBackReturnsToTheHotListThenLeaves() {
        openFromHome()
        waitFor { rows(R.id.rv_hot).isNotEmpty() }
        // Rank and title alternate, and only the first two entries are compared, not the whole
        // list.
        assertEquals(listOf("1", "长安夜话", "2", "星际归途"), rows(R.id.rv_hot).take(4))
        AppKit.clickRow(hot.findViewById(R.id.rv_hot), "星际归途")
        waitFor { state.text == "搜索完成，共(1)条结果" }
        // A hot-word search moves to the result page, puts the word in the box and relabels the
        // cancel button.
        assertEquals(listOf(1, "星际归途", "取消"), listOf(pager.currentItem, box.text.toString(),
            search.findViewById<TextView>(R.id.tv_cancel).text))

        search.onBackPressed()
        assertEquals(listOf(0, "", "搜索", "准备搜索"), listOf(pager.currentItem, box.text.toString(),
            search.findViewById<TextView>(R.id.tv_cancel).text, state.text.toString()))
        // The first back undoes the search and leaves the screen open.
        assertFalse(search.isFinishing)
        search.onBackPressed()
        assertTrue(search.isFinishing)
    }

    @Test
    fun theSearchBannerLoadsAtMostOnceInFiveMinutes() {
        openFromHome()
        val hotBanner = hot.findViewById<FrameLayout>(R.id.banner_container)
        // The first banner view is kept so that its identity can be compared later.
        val first = waitFor { hotBanner.getChildAt(0) }
        submit("长安")
        waitFor { state.text.startsWith("搜索完成") }
        waitFor { search.mResultFragment.requireView().findViewById<FrameLayout>(R.id.banner_container).getChildAt(0) }
        search.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Coming back within five minutes keeps the very same view instead of loading a new one.
        assertSame(first, hotBanner.getChildAt(0))

        // 300,000 ms is five minutes: moving the last load time back by that much makes the next
        // return count as past the interval.
        search.mHotFragment.lastAdLoadTime -= 300_000
        submit("长安")
        search.onBackPressed()
        // The wait holds until the hot page shows a view other than the first.
        assertNotSame(first, waitFor { hotBanner.getChildAt(0).takeIf { it !== first } })
    }

    @Test
    fun noBannerWhenTheSearchAdPositionIsOff() {
        AppKit.loadConfig()
        // Only the ad entry with position 9 gets status 0; every other entry is kept as it is.
        // This is set before MainActivity is built.
        AppConfig.configBean = AppConfig.configBean!!.let { c ->
            c.copy(ad_list = c.ad_list.map { if (it.position == 9) it.copy(status = 0) else it })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_search).performClick()
        search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        submit("长安")
        waitFor { state.text == "搜索完成，共(1)条结果" }
        // Neither the hot page nor the result page gets a banner view.
        assertEquals(0, hot.findViewById<FrameLayout>(R.id.banner_container).childCount)
        assertEquals(0, search.mResultFragment.requireView().findViewById<FrameLayout>(R.id.banner_container).childCount)
    }
}
