/*
 * Tests MyBookListActivity, opened by the home screen's book icon on the 小说 or 漫画 tab, over books
 * written straight into the book database. book() stores one record whose read time is a number of
 * seconds back. stored() reads a record back by name, author and source. The database is cleared
 * before and after each test, so records don't carry over. The novel test walks the shelf and
 * history tabs through edit mode, select, select-all and delete, checking both the screen and the
 * stored flags. The comic test checks the empty shelf and that a history tap opens the comic page.
 */
package cn.zalvora.main.page.main.found.book

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.main.found.book.comics.ComicsInfoActivity
import cn.zalvora.main.page.main.found.book.novel.NovelInfoActivity
import cn.zalvora.main.page.search.searchmanager.Book
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * My books (MyBookListActivity) from the home's book icon: the shelf and the reading history of
 * novels or comics, edit mode, select, select all, delete.
 */
@RunWith(RobolectricTestRunner::class)
class MyBookListTest {
    @get:Rule
    val stub = StubServerRule()

    @Before
    fun start() {
        AppKit.loadConfig()
        // Clearing before the test removes books that earlier pages or readers stored.
        AppKit.clearBooks()
    }

    @After
    fun end() = AppKit.clearBooks()

    /** Books as the book pages and readers leave them: read (or only opened) and maybe shelved. */
    private fun book(name: String, novel: Boolean, shelved: Boolean, chapter: Int, secondsAgo: Long) = AppKit.storeBook(Book().apply {
        // The source decides which tab a book belongs to, and stored() uses the same value as part
        // of its lookup key.
        this.name = name; author = "作者"; source = if (novel) "xs.example" else "mh.example"; this.novel = novel
        collection = shelved; historyChapterNum = chapter; newestChapterTitle = "第九章"
        lastReadTime = System.currentTimeMillis() - secondsAgo * 1000  // seconds: still today just after midnight
    })

    /** The home's book icon on the tab [tab] opens the book list. */
    private fun openFromHome(tab: String): MyBookListActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs appear after loading, so the tab is selected by its text only once more than
        // one exists.
        waitFor { tabs.tabCount > 1 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.select()
        val icon = main.findViewById<View>(R.id.my_books)
        waitFor { icon.isShown }
        icon.performClick()
        // The list is built by hand from the intent the icon tap requested, so it gets the same
        // extras that tap put there.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(MyBookListActivity::class.java, intent).setup().get()
    }

    private fun stored(name: String, novel: Boolean) =
        AppKit.onWorker { BookManager.db.bookDao().get(name, "作者", if (novel) "xs.example" else "mh.example") }

    @Test
    fun novelShelfAndHistoryAreEditedAndDeleted() {
        book("剑起青云", true, true, 1, 30)
        book("长街旧事", true, false, 0, 10)
        book("大唐夜行录", true, true, 0, 20)
        // The comic is also shelved, so it proves the 小说 tab leaves comics out.
        book("猫咪侦探社", false, true, 2, 5)
        val list = openFromHome("小说")
        val shelf = list.findViewById<RecyclerView>(R.id.recycler)
        waitFor { AppKit.texts(shelf).size == 4 }
        // There are two rows of two texts. 大唐夜行录, read 20 s ago, comes before 剑起青云, read 30 s ago,
        // so the latest read is first. Chapter 0 shows 未读过, and chapter 1 shows 第2章/第九章, the
        // stored index plus one over the newest title.
        assertEquals(listOf("大唐夜行录", "未读过", "剑起青云", "第2章/第九章"), AppKit.texts(shelf))

        // the shelf: edit, select one then all, delete takes them off the shelf only
        list.findViewById<View>(R.id.tv_head_action).performClick()
        assertEquals("取消", list.findViewById<TextView>(R.id.tv_head_action).text)
        assertTrue(list.findViewById<View>(R.id.sel_all).isShown)
        AppKit.clickItem(shelf, 1)
        // In edit mode a tap toggles isSelected on the item. With one of two selected, the button
        // still reads 选择全部.
        assertEquals(listOf(false, true), list.list.map { it.isSelected })
        assertEquals("选择全部", list.findViewById<TextView>(R.id.sel_all).text)
        AppKit.clickItem(shelf, 0)
        // Once every item is selected the button reads 取消全选, and tapping it clears them all.
        assertEquals("取消全选", list.findViewById<TextView>(R.id.sel_all).text)
        list.findViewById<View>(R.id.sel_all).performClick()
        assertEquals(listOf(false, false), list.list.map { it.isSelected })
        AppKit.clickItem(shelf, 1)
        list.findViewById<View>(R.id.del).performClick()
        waitFor { AppKit.texts(shelf) == listOf("大唐夜行录", "未读过") }
        // Deleting from the shelf only clears collection; the record itself stays, because
        // stored() still finds it.
        assertEquals(false, stored("剑起青云", true).collection)

        // the history: newest first, shelved ones say 打开; delete hides the book from it
        list.findViewById<TabLayout>(R.id.tab_record_layout).getTabAt(1)!!.select()
        val history = list.findViewById<RecyclerView>(R.id.recycler2)
        waitFor { AppKit.texts(history).size == 8 }
        // The unshelved 長街旧事 is in the history too, first since it was read 10 s ago. list2 holds
        // all three books while the texts cover the first two rows, four texts each.
        assertEquals(listOf("长街旧事", "大唐夜行录", "剑起青云"), list.list2.map { it.name })
        // Read times only seconds old show 今天. An unshelved book offers 加入书架, and a shelved one
        // offers 打开.
        assertEquals(listOf("长街旧事", "作者", "今天", "加入书架", "大唐夜行录", "作者", "今天", "打开"), AppKit.texts(history))
        list.findViewById<View>(R.id.tv_head_action).performClick()
        AppKit.clickItem(history, 0)
        list.findViewById<View>(R.id.del).performClick()
        waitFor { AppKit.texts(history).firstOrNull() == "大唐夜行录" }
        // Deleting from history sets del on the record instead of removing it, so the book stays
        // in the database.
        assertEquals(true, stored("长街旧事", true).del)

        // outside edit mode a tap opens the book's page
        list.findViewById<View>(R.id.tv_head_action).performClick()
        AppKit.clickItem(history, 0)
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(NovelInfoActivity::class.java.name, opened.component!!.className)
        // The started intent carries the whole Book under KEY_DATA.
        assertEquals("大唐夜行录", (opened.getSerializableExtra(NovelInfoActivity.KEY_DATA) as Book).name)
    }

    @Test
    fun comicTabListsComicsAndAnEmptyListCannotBeEdited() {
        book("猫咪侦探社", false, false, 2, 5)
        val list = openFromHome("漫画")
        val shelf = list.findViewById<RecyclerView>(R.id.recycler)
        // The comic is unshelved, so the 漫画 shelf shows only the empty-list text.
        waitFor { "这里空空的，什么也没有..." in AppKit.texts(shelf) }
        list.findViewById<View>(R.id.tv_head_action).performClick()
        assertEquals("暂无数据编辑", AppKit.toast())
        // Edit is refused with a toast, and the button keeps 编辑.
        assertEquals("编辑", list.findViewById<TextView>(R.id.tv_head_action).text)

        list.findViewById<TabLayout>(R.id.tab_record_layout).getTabAt(1)!!.select()
        val history = list.findViewById<RecyclerView>(R.id.recycler2)
        waitFor { AppKit.texts(history).firstOrNull() == "猫咪侦探社" }
        AppKit.clickItem(history, 0)
        // A comic in the history opens ComicsInfoActivity rather than the novel page.
        assertEquals(ComicsInfoActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }
}
