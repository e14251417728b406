/*
 * Reaches SearchActivity from a home-screen tab chosen by its text, searches the book sites in the
 * loaded config, and checks the result rows, the Room row written on a tap and the Book handed to
 * the info screen. openFromHomeTab selects the tab before tapping the search bar, so the search
 * opens in that tab's mode. search submits through the keyboard's search action and waits for the
 * state label. Room reads and the table clearing run on a separate, joined thread. The database is
 * emptied after each test because it outlives the static reset.
 */
package cn.zalvora.main.page.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.main.found.book.comics.ComicsInfoActivity
import cn.zalvora.main.page.main.found.book.novel.NovelInfoActivity
import cn.zalvora.main.page.search.searchmanager.Book
import app.search2.SearchHistory
import com.welvovel.base.AppConfig
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.After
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
 * Novel and comic search as the home screen's 小说 and 漫画 tabs open it: the book sites named by
 * the config's rules are searched, a tapped result is kept in Room and opened in its info screen.
 */
@RunWith(RobolectricTestRunner::class)
class BookSearchTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The book database outlives the test in this JVM: it is left empty, as a fresh install. */
    @After
    fun emptyTheBookDatabase() = Thread { BookManager.db.clearAllTables() }.apply { start(); join() }.let { }

    private fun openFromHomeTab(main: MainActivity, tab: String): SearchActivity {
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // Tabs appear only after the config is applied, so this waits until there is more than
        // one.
        waitFor { tabs.tabCount > 1 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.select()
        main.findViewById<View>(R.id.ll_search).performClick()
        // nextStartedActivity takes the intent the search-bar tap started off the queue, so a
        // later call sees only newer starts.
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun search(activity: SearchActivity, words: String): List<String> {
        val box = activity.findViewById<EditText>(R.id.et_content)
        box.setText(words)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val state = activity.findViewById<TextView>(R.id.tv_state)
        // Only the prefix is awaited, because the result count that follows it differs between
        // searches.
        waitFor { state.text.startsWith("搜索完成") }
        // Each result row gives three texts in order: name, intro, then author and status.
        return AppKit.texts(activity.findViewById<RecyclerView>(R.id.rv_result))
    }

    /** The book's row in Room, read off the main thread as the app reads it. */
    private fun stored(name: String, author: String, site: String): Book? {
        var book: Book? = null
        // join makes the DAO's answer visible here before the read happens.
        Thread { book = BookManager.db.bookDao().get(name, author, site) }.apply { start(); join() }
        return book
    }

    @Test
    fun novelAndComicResultsAreStoredAndOpened() {
        AppKit.loadConfig()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val novels = openFromHomeTab(main, "小说")
        // The tab chosen has already set the view model's search type before any search.
        assertEquals(2, novels.mViewModel.searchType)
        assertEquals(listOf("剑起青云", "少年持剑，踏上青云之路。", "风无痕·连载"), search(novels, "青云"))
        AppKit.clickRow(novels.findViewById(R.id.rv_result), "剑起青云")
        val novelInfo = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(NovelInfoActivity::class.java.name, novelInfo.component!!.className)
        val book = novelInfo.getSerializableExtra(NovelInfoActivity.KEY_DATA) as Book
        assertEquals(listOf("剑起青云", "xs.example", "https://xs.example/book/1/"), listOf(book.name, book.source, book.chapterUrl))
        // The id handed to the info screen matches the stored row, so the row is written before
        // the screen starts.
        assertEquals(book.id, stored("剑起青云", "风无痕", "xs.example")!!.id)
        // A second tap on the same book must reuse the stored row, not add a second one with a new
        // id.
        AppKit.clickRow(novels.findViewById(R.id.rv_result), "剑起青云")
        val again = waitFor { shadowOf(app).nextStartedActivity }.getSerializableExtra(NovelInfoActivity.KEY_DATA) as Book
        assertEquals(book.id, again.id)

        val comics = openFromHomeTab(main, "漫画")
        assertEquals(listOf("猫咪侦探社", "三只猫开的侦探社。", "糖糖·连载"), search(comics, "猫咪"))
        AppKit.clickRow(comics.findViewById(R.id.rv_result), "猫咪侦探社")
        val comicInfo = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(ComicsInfoActivity::class.java.name, comicInfo.component!!.className)
        val comic = comicInfo.getSerializableExtra(ComicsInfoActivity.KEY_DATA) as Book
        // The comic's row is stored with novel set to false.
        assertEquals(false, stored("猫咪侦探社", "糖糖", "mh.example")!!.novel)
        assertEquals("https://mh.example/comic/5/3.html", comic.newestChapterUrl)
    }

    @Test
    fun theNovelHotPageListsTheSitesBooksAndATapSearchesOne() {
        AppKit.loadConfig()
        val novels = openFromHomeTab(Robolectric.buildActivity(MainActivity::class.java).setup().get(), "小说")
        val cards = novels.mHotFragment.requireView().findViewById<RecyclerView>(R.id.recyclerview_view_page)
        // takeIf yields null until the first card's list has rows, so the wait keeps polling until
        // they are laid out.
        val hot = waitFor { cards.getChildAt(0)?.findViewById<RecyclerView>(R.id.listview)?.takeIf { it.childCount > 0 } }
        // Hot rows give their rank and then their name.
        assertEquals(listOf("1", "剑起青云", "2", "长街旧事", "3", "大唐夜行录", "4", "星海拾光"), AppKit.texts(hot))
        AppKit.clickRow(hot, "星海拾光")
        waitFor { novels.findViewById<TextView>(R.id.tv_state).text == "搜索完成，共(1)条结果" }
        assertEquals("星海拾光", AppKit.texts(novels.findViewById<RecyclerView>(R.id.rv_result))[0])
        // A tapped hot title is saved to the novel history as if it had been typed.
        assertEquals(listOf("星海拾光"), SearchHistory.getSearchHistory("key_history_novel"))
    }

    @Test
    fun aFailingSiteIsSkippedAndEmptyOrForeignWordsFindNothing() {
        AppKit.loadConfig()
        val site = AppConfig.configBean!!.xs_site_list[0]
        // The first site becomes a copy whose search path fails, with the working site kept
        // second, so the results must still come from the second. This happens before MainActivity
        // is built.
        AppConfig.configBean = AppConfig.configBean!!.copy(
            xs_site_list = listOf(site.copy(search_url = site.search_url.replace("/search", "/gone")), site))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val novels = openFromHomeTab(main, "小说")
        assertEquals(listOf("大唐夜行录", "长安夜里，有人提灯而行。", "白露·连载"), search(novels, "白露"))
        // An empty search neither adds to the history nor clears the last keyword.
        search(novels, "")
        assertEquals(listOf("白露"), SearchHistory.getSearchHistory("key_history_novel"))
        assertEquals("白露", novels.mViewModel.keyword.value)

        val comics = openFromHomeTab(main, "漫画")
        // No comic site has this word, so the list shows only its placeholder row.
        assertEquals(listOf("暂无数据"), search(comics, "白露"))
    }
}
