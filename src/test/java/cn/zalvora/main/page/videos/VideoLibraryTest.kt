/*
 * Tests the film library in both forms, VideoAllActivity started from the home screen and the
 * library tab inside the main screen. Each test waits for a loaded list and then checks the five
 * filter rows, a first page of 16 items with an ad row at index 12, paging through
 * SmartRefreshLayout's load-more, and filter chips that restart from page 1. Started activities
 * are read from Robolectric's queue of started intents. drain empties that queue first, so the
 * next read returns the intent of the tap under test.
 */
package cn.zalvora.main.page.videos

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.home.HomeChildFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welvovel.base.bean.HomePageDataBean
import com.welvovel.base.bean.VideoAllTypeBean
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
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * The film library: VideoAllActivity as the home's "全部" and the banner's menu open it, and
 * VideoAllFragment as the main screen's library tab, against the server's vod/list.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLibraryTest {
    /**
     * The rule wraps every test in this class.
     */
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The first page's opening twelve films in display order; after them come the ad row and three
     * more films.
     */
    private val films = listOf("星际归途", "夏日来信", "山海行者", "街角面包店", "火星农场", "初恋备忘录", "追风赛道",
            "笑林大会", "钢铁守望", "北方的雪", "深海回声", "老街拳王")

    @Test
    fun libraryShowsFiveFilterRowsAndAPageOfFifteenWithItsAdRowThenLoadsMore() {
        val library = open(R.id.to_all)
        assertEquals("片库", library.findViewById<TextView>(R.id.tv_head_title).text.toString())
        assertEquals(listOf(listOf("电影", "电视剧", "动漫", "综艺"), listOf("全部", "动作", "喜剧", "爱情", "科幻"),
                listOf("全部", "大陆", "香港", "美国"), listOf("全部", "2024", "2023", "2022"), listOf("全部", "高清", "蓝光")),
                library.itemList.map { (it as VideoAllTypeBean).typeList })
        // 15 films, newest first, with the ad row (position 26) as the 13th
        assertEquals(16, library.listData.size)
        // Only the first twelve are checked by name, because index 12 is the ad row, whose vod_id
        // is 0.
        assertEquals(films, library.listData.take(12).map { it.vod_name })
        // Grid rows sit one above listData because the filter header takes row 0: row 1 is the
        // first film with its description, row 13 the ad at listData index 12.
        assertTrue(AppKit.texts(AppKit.row(grid(library), 1)).contains("一艘迷航的飞船与它唯一的乘客，踏上回家的路。"))
        assertEquals(0, library.listData[12].vod_id)
        assertTrue(AppKit.texts(AppKit.row(grid(library), 13)).contains("Ad"))

        // Page two adds five items (16 to 21), and the page counter becomes 2.
        loadMore(library)
        waitFor { library.listData.size == 21 }
        assertEquals(2, library.page)
        // past the last page nothing more comes
        loadMore(library)
        // After the last page, one second is given for anything late, and the size must stay at
        // 21.
        AppKit.idle(1000)
        assertEquals(21, library.listData.size)
    }

    @Test
    fun aFilterStartsAgainFromPageOneAndAFilmOpensThePlayer() {
        val library = open(R.id.to_all)
        // The filter is applied after page two has loaded, so a result of page 1 with five items
        // shows earlier pages were replaced and not appended to.
        loadMore(library)
        waitFor { library.listData.size == 21 }
        chip(library, 1, "科幻")
        waitFor { library.page == 1 && library.listData.size == 5 }
        assertEquals(listOf("星际归途", "火星农场", "钢铁守望", "深海回声", "时间裂缝"), library.listData.map { it.vod_name })
        // another type puts the other rows back to 全部
        chip(library, 0, "电视剧")
        // Choosing another type in row 0 resets the other four filters to 全部.
        waitFor { library.listData.size == 3 }
        assertEquals(listOf("全部", "全部", "全部", "全部"), listOf(library.categoryFilter, library.areaFilter, library.yearFilter, library.versionFilter))
        assertEquals(listOf("长安夜话", "第七个房间", "城市之光"), library.listData.map { it.vod_name })
        // Grid row 2 is listData index 1 (第七个房间), whose play intent must carry vod id 8.
        AppKit.row(grid(library), 2).performClick()
        val player = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals("PlayerActivity", player.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("8", player.getStringExtra("KEY_VOD_ID"))
    }

    @Test
    fun koreanDramasFromTheBannerMenuHideTheTypeAndAreaRows() {
        // The banner menu is inside row 0 of the first home child page. drain discards the intents
        // queued during startup before the tap.
        val main = AppKit.startMain()
        val page = main.homeFragment.fragments[0] as HomeChildFragment
        waitFor { page.items.any { it is HomePageDataBean } }
        drain()
        AppKit.row(page.requireView().findViewById(R.id.recyclerData), 0).findViewById<View>(R.id.menu4).performClick()
        // The library is built from the intent the menu started, so its extras decide the title
        // and the rows. Only rows with typeId 1, 3 and 4 remain.
        val library = Robolectric.buildActivity(VideoAllActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        waitFor { library.listData.isNotEmpty() }
        assertEquals("韩剧", library.findViewById<TextView>(R.id.tv_head_title).text.toString())
        assertEquals(listOf(1, 3, 4), library.itemList.map { (it as VideoAllTypeBean).typeId })
        assertEquals(listOf("第七个房间"), library.listData.map { it.vod_name })
    }

    @Test
    fun libraryTabFiltersPagesAndOpensThePlayer() {
        val main = AppKit.startMain()
        main.findViewById<RadioButton>(R.id.rb_found).performClick()
        val tab = main.videoFragment
        // The tab loads the same first page: 16 items with the ad at index 12.
        waitFor { tab.videoList.size == 16 }
        assertEquals(5, tab.typeItems.size)
        assertEquals(films, tab.videoList.take(12).map { it.vod_name })
        assertEquals(0, tab.videoList[12].vod_id)
        // Load-more on the tab's own refresh layout takes it to 21 items.
        tab.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        waitFor { tab.videoList.size == 21 }

        val rows = tab.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Taps chip 2 inside the filter row at outer position 2. The list must then restart at
        // page 1 with fewer than 16 items.
        AppKit.row(AppKit.row(rows, 2).findViewById(R.id.recycler), 2).performClick()
        waitFor { tab.page == 1 && tab.videoList.size < 16 }
        assertEquals(listOf("初恋备忘录", "老街拳王", "雨夜追踪", "最后一班车", "欢乐邻居"), tab.videoList.map { it.vod_name })
        // Clears queued intents so the read below gets this tap's player intent, which must carry
        // vod id 3.
        drain()
        AppKit.row(tab.requireView().findViewById(R.id.recyclerData), 3).performClick()
        assertEquals("3", waitFor { shadowOf(app).nextStartedActivity }.getStringExtra("KEY_VOD_ID"))
    }

    /** Taps [id] on the home tab and opens the library the tap starts. */
    private fun open(id: Int): VideoAllActivity {
        val main = AppKit.startMain()
        drain()
        main.homeFragment.requireView().findViewById<View>(id).performClick()
        val intent: Intent = waitFor { shadowOf(app).nextStartedActivity }
        // setup runs the activity through create and resume, so it starts its first request as if
        // the system had launched it.
        val library = Robolectric.buildActivity(VideoAllActivity::class.java, intent).setup().get()
        waitFor { library.listData.isNotEmpty() }
        return library
    }

    private fun grid(library: VideoAllActivity) = library.findViewById<RecyclerView>(R.id.recyclerData)

    /** Taps the chip [text] in filter row [row]. */
    private fun chip(library: VideoAllActivity, row: Int, text: String) {
        // The header holds a list of filter rows, and each row holds its own chip list. The chip's
        // index comes from that row's typeList, so an unknown text gives -1.
        val chips = AppKit.row(library.headerView.findViewById(R.id.recycler), row).findViewById<RecyclerView>(R.id.recycler)
        val index = (library.itemList[row] as VideoAllTypeBean).typeList.indexOf(text)
        AppKit.row(chips, index).performClick()
    }

    private fun loadMore(library: VideoAllActivity) {
        library.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Waits until the layout leaves its footer states, that is, until the load has finished
        // with or without new items.
        waitFor { library.findViewById<SmartRefreshLayout>(R.id.refreshLayout).state.isFooter.not() }
    }

    private fun drain() {
        // Each call removes the intent it returns, so the empty loop discards everything queued.
        while (shadowOf(app).nextStartedActivity != null) {
        }
    }
}
