/*
 * Checks the novel and comic tabs of the home and the screens their buttons open, against the
 * stub's rank and book data. homeTab builds MainActivity and selects a tab by its text. It then
 * finds the tab's fragment among the child fragments of the activity's fragments. Each tap is
 * checked through the intent it started: started pops the next started intent, and assertSearch
 * reads the search type and words from it (2 for novels and 3 for comics in these tests). The rank
 * activities are built from those intents.
 */
package cn.zalvora.main.page.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import cn.zalvora.main.page.main.found.book.BookTypeListActivity
import cn.zalvora.main.page.main.found.book.MyBookListActivity
import cn.zalvora.main.page.main.found.book.comics.ComicsRankActivity
import cn.zalvora.main.page.main.found.book.novel.NovelMainActivity
import cn.zalvora.main.page.main.found.book.novel.NovelRankActivity
import cn.zalvora.main.page.main.found.book.novel.NovelRankFragment
import cn.zalvora.main.page.search.SearchActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * The novel and comic tabs of the home (index/book, index/cartoon) and the rank pages their
 * "更多" opens (index/book_list, index/cartoon_list); a tap on a book searches the book sites for it.
 */
@RunWith(RobolectricTestRunner::class)
class BookHomeTest {
    @get:Rule
    val stub = StubServerRule()

    @Before
    fun start() = AppKit.loadConfig()

    /**
     * first() throws if no tab has that text. waitFor returns the first fragment of type F it
     * finds; reified F lets filterIsInstance pick it out.
     */
    private inline fun <reified F : Fragment> homeTab(name: String): Pair<MainActivity, F> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        waitFor { tabs.tabCount > 1 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.select()
        return main to waitFor {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().firstOrNull()
        }
    }

    /**
     * The type extra defaults to 0, so a missing extra fails against the 2 or 3 these tests
     * expect.
     */
    private fun assertSearch(intent: Intent, type: Int, words: String) {
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        assertEquals(type to words, intent.getIntExtra("type", 0) to intent.getStringExtra("sea_data"))
    }

    /**
     * Each call takes the next started intent off the queue, so two taps need two calls.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun novelTabShowsTheRanksNewAndLikedBooksAndATapSearchesTheBook() {
        val (main, home) = homeTab<NovelMainFragment>("小说")
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { AppKit.texts(list).size > 5 }
        // This is the rank header and "更多", the three rank types, then each book as its rank, name
        // and score.
        assertEquals(listOf("排行榜", "更多", "热门榜", "新书榜", "完结榜", "1", "剑起青云", "9.1分", "2", "大唐夜行录", "8.8分"),
            AppKit.texts(list).take(11))
        val rank = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Picking rank type 2 (完结榜) swaps the data rows to that rank.
        AppKit.clickItem(rank.findViewById(R.id.recycler_type), 2)
        waitFor { AppKit.texts(rank.findViewById(R.id.recycler_data)) == listOf("1", "长街旧事", "8.4分", "2", "星海拾光", "8.0分") }
        // Item 1 is the second book, 星海拾光.
        AppKit.clickItem(rank.findViewById(R.id.recycler_data), 1)
        assertSearch(started(main), 2, "星海拾光")

        // Scrolling to row 2 makes the liked-books row bind, so its holder can be read.
        list.scrollToPosition(2)
        waitFor { "猜你喜欢" in AppKit.texts(list) }
        val liked = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(listOf("猜你喜欢", "剑起青云", "大唐夜行录", "长街旧事", "星海拾光"), AppKit.texts(liked))
        AppKit.clickItem(liked.findViewById(R.id.recycler_zzz), 0)
        assertSearch(started(main), 2, "剑起青云")
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) }
        assertEquals(listOf("新书上架", "星海拾光"), AppKit.texts(list.findViewHolderForAdapterPosition(1)!!.itemView).take(2))

        // On the novel tab the my-books button sets KEY_IS to true.
        main.findViewById<View>(R.id.my_books).performClick()
        val books = started(main)
        assertEquals(MyBookListActivity::class.java.name, books.component!!.className)
        assertTrue(books.getBooleanExtra("KEY_IS", false))
    }

    @Test
    fun pullingTheNovelHomeToRefreshKeepsItsThreeRows() {
        val (_, home) = homeTab<NovelMainFragment>("小说")
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The home has three rows: ranks, new books and liked books.
        waitFor { list.adapter!!.itemCount == 3 }
        val refresh = home.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        // A second request to /index/book and the layout returning to None show the refresh has
        // ended. The row count then shows the rows were replaced, not appended.
        waitFor { stub.server.requests("/index/book").size == 2 && refresh.state == RefreshState.None }
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun novelRanksByAudienceGenreAndRankType() {
        val (main, home) = homeTab<NovelMainFragment>("小说")
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler)
        // waitFor returns the bound holder for row 0, whose "更多" opens the rank activity.
        waitFor { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.ll_rank_gd).performClick()
        val ranks = Robolectric.buildActivity(NovelRankActivity::class.java, started(main)).setup().get()
        val pager = ranks.findViewById<ViewPager>(R.id.view_page)
        assertEquals(listOf("女生", "男生", "图书"), (0..2).map { ranks.findViewById<TabLayout>(R.id.tab).getTabAt(it)!!.text })
        // The pager starts on the middle tab, 男生.
        assertEquals(1, pager.currentItem)
        // instantiateItem returns the fragment the pager already holds for the current item, so
        // this reads the page on screen.
        val page = { (pager.adapter!!.instantiateItem(pager, pager.currentItem) as NovelRankFragment).requireView() }
        val books = { AppKit.texts(page().findViewById<RecyclerView>(R.id.listview)) }
        waitFor { books() == listOf("1", "剑起青云", "玄幻·连载中", "2", "大唐夜行录", "历史·连载中") }
        assertEquals(listOf("热门榜", "新书榜", "完结榜"), AppKit.texts(page().findViewById<RecyclerView>(R.id.recycler_type2)))

        // Rank type 1 reverses the order of the two books.
        AppKit.clickItem(page().findViewById(R.id.recycler_type2), 1)
        waitFor { books() == listOf("1", "大唐夜行录", "历史·连载中", "2", "剑起青云", "玄幻·连载中") }
        // The genre item at position 3 narrows the list to 大唐夜行录.
        AppKit.clickItem(page().findViewById(R.id.recycler_type1), 1 + 2)
        waitFor { books() == listOf("1", "大唐夜行录", "历史·连载中") }
        AppKit.clickItem(page().findViewById(R.id.listview), 0)
        assertSearch(started(ranks), 2, "大唐夜行录")

        // Tab 0 loads its own list, which holds one finished book.
        pager.currentItem = 0
        waitFor { books() == listOf("1", "长街旧事", "都市·完结") }
    }

    @Test
    fun comicTabShowsTheRanksAndItsMorePageListsThemByRank() {
        val (main, home) = homeTab<ComicsMainFragment>("漫画")
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { AppKit.texts(list).size > 5 }
        assertEquals(listOf("排行榜", "更多", "热门榜", "新书榜", "完结榜", "猫咪侦探社", "58 万热度", "武林外卖", "33 万热度"),
            AppKit.texts(list).take(9))
        val rank = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Data item 1 is 武林外卖, and comics search with type 3.
        AppKit.clickItem(rank.findViewById(R.id.recycler_data), 1)
        assertSearch(started(main), 3, "武林外卖")

        rank.findViewById<View>(R.id.ll_rank_gd).performClick()
        val ranks = Robolectric.buildActivity(ComicsRankActivity::class.java, started(main)).setup().get()
        val books = ranks.findViewById<RecyclerView>(R.id.listview)
        // Ten texts are two rows of five: rank, name, author, latest chapter, and genre with
        // status.
        waitFor { AppKit.texts(books).size == 10 }
        assertEquals(listOf("1", "猫咪侦探社", "糖糖", "最新:第3话 月光", "都市·连载中", "2"), AppKit.texts(books).take(6))
        // Rank type 2 leaves only the finished comic.
        AppKit.clickItem(ranks.findViewById(R.id.recycler_type2), 2)
        waitFor { AppKit.texts(books) == listOf("1", "武林外卖", "阿飞", "最新:第2话 送达", "武侠·完结") }
        AppKit.clickItem(books, 0)
        assertSearch(started(ranks), 3, "武林外卖")
    }

    /** Nothing in the app starts these two; their intents as their code reads them. */
    @Test
    fun novelHomeActivityAndTheBookTypeListShowTheirBooks() {
        // The activity's rows are a genre title followed by that genre's books.
        val home = Robolectric.buildActivity(NovelMainActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recycler)
        waitFor { AppKit.texts(list).size > 3 }
        assertEquals(listOf("玄幻", "剑起青云", "都市", "长街旧事"), AppKit.texts(list).take(4))
        AppKit.clickItem(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.recycler_zzz), 0)
        assertSearch(started(home), 2, "长街旧事")
        home.findViewById<View>(R.id.tv_head_title).performClick()
        // Tapping the header title opens the search with empty words.
        assertSearch(started(home), 2, "")
        home.findViewById<View>(R.id.tv_head_action).performClick()
        assertEquals(MyBookListActivity::class.java.name, started(home).component!!.className)

        // Two cid values; with cid 4 the first row is expected to show name, score, blurb, and
        // genre with status.
        for ((cid, rows) in listOf(4 to listOf("长街旧事", "8.4", "一条老街上的人和事。", "都市·完结"), 0 to listOf("剑起青云", "9.1"))) {
            val intent = Intent(home, BookTypeListActivity::class.java).putExtra("title", "书单").putExtra("cid", cid)
            val type = Robolectric.buildActivity(BookTypeListActivity::class.java, intent).setup().get()
            val books = type.findViewById<RecyclerView>(R.id.recycler)
            waitFor { AppKit.texts(books).isNotEmpty() }
            assertEquals(rows, AppKit.texts(books).take(rows.size))
            AppKit.clickItem(books, 0)
            assertSearch(started(type), 2, rows[0])
        }

        // a failed load-more stops the spinner, and the next one asks for the same page
        val type = Robolectric.buildActivity(BookTypeListActivity::class.java, Intent(home, BookTypeListActivity::class.java)).setup().get()
        waitFor { AppKit.texts(type.findViewById(R.id.recycler)).isNotEmpty() }
        AppKit.idle(1000)  // the first page's finishRefresh/finishLoadMore land
        // Stopping the server makes the next load fail.
        stub.server.stop()
        val refresh = type.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoLoadMore()
        waitFor { ShadowToast.getTextOfLatestToast() == "连接失败" }
        waitFor { refresh.state == RefreshState.None }
        // pg stays at 1, so the failed page was not counted as loaded.
        assertEquals(1, type.pg)
    }
}
