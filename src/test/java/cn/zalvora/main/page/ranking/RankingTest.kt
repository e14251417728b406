/*
 * Checks the ranking tab of MainActivity against the stub server's rank types and ranks. open taps
 * the ranking radio button and waits for four type tabs; page fetches a tab's RankingFragment by
 * its pager tag, and names reads that fragment's adapter data. The tests cover medals and
 * numbering, paging to the last page, a tab whose list fits in one page, and the notice shown when
 * there is no network.
 */
package cn.zalvora.main.page.ranking

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import cn.zalvora.main.page.ranking.fragment.RankingFragment
import com.google.android.material.tabs.TabLayout
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.RankingBean
import org.junit.Assert.assertEquals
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

/**
 * The ranking tab (RankingActivity, a fragment of the main screen) and its RankingFragment per
 * rank type, against the server's vod/rank_type and vod/rank.
 */
@RunWith(RobolectricTestRunner::class)
class RankingTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun rankTypesAreTabsAndAListRanksByHitsWithMedalsPagingToItsEnd() {
        val ranking = open(AppKit.startMain())
        assertEquals("排行", ranking.requireView().findViewById<TextView>(R.id.tv_head_title).text.toString())
        assertEquals(listOf("电影", "电视剧", "动漫", "综艺"), titles(ranking))
        val films = page(ranking, 0)
        // The first page of the film ranks holds 10 items.
        waitFor { films.adapter.data.size == 10 }
        assertEquals(listOf("星际归途", "雨夜追踪", "笑林大会", "夏日来信"), names(films).take(4))
        val list = films.requireView().findViewById<RecyclerView>(R.id.listview)
        // ranks 1 to 3 wear a medal, from 4 on the number shows
        for (rank in 0..3) {
            // Index 0 to 2 show the iv_vod_index medal; index 3 shows the text tv_vod_index.
            val row = AppKit.row(list, rank)
            assertEquals(rank < 3, row.findViewById<View>(R.id.iv_vod_index).visibility == View.VISIBLE)
            assertEquals(rank >= 3, row.findViewById<View>(R.id.tv_vod_index).visibility == View.VISIBLE)
        }
        // The number is one-based: index 3 shows 4.
        assertEquals("4", AppKit.row(list, 3).findViewById<TextView>(R.id.tv_vod_index).text.toString())
        assertEquals("2024 | HD | 美国", AppKit.row(list, 0).findViewById<TextView>(R.id.tv_vod_remarks).text.toString())
        assertEquals("林远,苏晴", AppKit.row(list, 0).findViewById<TextView>(R.id.tv_vod_msg).text.toString())

        // reaching the end loads page 2, the last
        AppKit.row(list, 10)
        // Page 2 brings the total to 20 and is the last page.
        waitFor { films.adapter.data.size == 20 }
        assertEquals(listOf("追风赛道", "开心农场主", "月光码头"), names(films).takeLast(3))
        // The footer sits at position 20, right after the 20 items.
        assertEquals("没有更多了", waitFor { (AppKit.row(list, 20) as View).let { AppKit.texts(it).firstOrNull() } })

        AppKit.row(list, 1).performClick()
        // waitFor returns the intent once one has been started.
        val player = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals("PlayerActivity", player.component!!.shortClassName.substringAfterLast('.'))
        // The second row, 雨夜追踪, carries vod id 3.
        assertEquals("3", player.getStringExtra("KEY_VOD_ID"))
    }

    @Test
    fun anotherTabRanksItsOwnTypeInOnePage() {
        val ranking = open(AppKit.startMain())
        val tabs = ranking.requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(1)!!.view.performClick()
        val series = page(ranking, 1)
        waitFor { series.adapter.data.size == 3 }
        assertEquals(listOf("长安夜话", "第七个房间", "城市之光"), names(series))
        // Dividing the pixel size by scaledDensity gives the selected tab's size in sp, 20 within
        // 0.1.
        assertEquals(20f, (tabs.getTabAt(1)!!.customView as TextView).textSize / app.resources.displayMetrics.scaledDensity, 0.1f)
        // fewer than 20 in all: no second page is asked for
        AppKit.row(series.requireView().findViewById(R.id.listview), 3)
        AppKit.idle(1000)
        // page stays 1, because with only 3 items no second page is asked for.
        assertEquals(1, series.viewModel.page)
    }

    @Test
    fun offlineTheRankingSaysThereIsNoNetwork() {
        AppKit.loadConfig()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clears both the shadowed active network and AppConfig's flag before MainActivity is
        // built, so that the screen starts offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        AppConfig.networkConnected = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RadioButton>(R.id.rb_rank).performClick()
        val notice = main.rankingActivity.requireView().findViewById<View>(R.id.rl_no_network)
        waitFor { notice.visibility == View.VISIBLE }
        notice.performClick()
        assertEquals("无网络", waitFor { ShadowToast.getTextOfLatestToast() })
        // Offline, no rank types load, so there are no tabs.
        assertEquals(0, main.rankingActivity.requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    private fun open(main: MainActivity): RankingActivity {
        main.findViewById<RadioButton>(R.id.rb_rank).performClick()
        val ranking = main.rankingActivity
        // view is null until the fragment is created, hence the safe calls.
        waitFor { ranking.view?.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 4 }
        return ranking
    }

    private fun titles(ranking: RankingActivity): List<String> {
        val tabs = ranking.requireView().findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** The RankingFragment of pager page [index] (FragmentStateAdapter tags its pages "f" + id). */
    private fun page(ranking: RankingActivity, index: Int): RankingFragment =
            waitFor { ranking.childFragmentManager.findFragmentByTag("f$index") as RankingFragment? }

    /**
     * Each adapter item is cast to RankingBean to read its vod_name.
     */
    private fun names(page: RankingFragment) = page.adapter.data.map { (it as RankingBean).vod_name }
}
