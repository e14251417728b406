/*
 * Walks one novel from the stub book site through three screens, each built from the intent the
 * screen before it started: NovelInfoActivity opened through AppKit.openBook, then
 * ChapterListActivity, then ReadNovelActivity. Every test starts with the config loaded and no
 * stored books, and the books are cleared again afterwards. The rows read back through
 * AppKit.storedBook and AppKit.storedChapters therefore come only from the test that reads them.
 * The fetched chapters and stored rows arrive after setup() returns, so the checks poll with
 * waitFor instead of asserting at once.
 */
package cn.zalvora.main.page.main.found.book.novel

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.search.searchmanager.Book
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.ReadStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule
import java.time.Duration

/**
 * A novel from the book site (xs.example): its page with the chapters fetched into Room and the
 * shelf toggle, the chapter list, and the reader with its settings and interstitial ad.
 */
@RunWith(RobolectricTestRunner::class)
class NovelBookTest {
    /**
     * JUnit applies the rule around each test, and the activities' site responses are expected
     * from its server.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so each use asks RuntimeEnvironment for the current test's application instead of
     * keeping one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clearing the books before each test keeps a shelf flag or history chapter left by another
     * test from changing what the page or reader shows.
     */
    @Before
    fun start() {
        AppKit.loadConfig()
        AppKit.clearBooks()
    }

    @After
    fun end() = AppKit.clearBooks()

    /** The page of a novel, from the home's 小说 tab through the book sites' search. */
    private fun openInfo(name: String): NovelInfoActivity =
        Robolectric.buildActivity(NovelInfoActivity::class.java, AppKit.openBook("小说", name)).setup().get()

    @Test
    fun novelPageListsTheSitesChaptersStoresThemAndShelvesTheBook() {
        for ((id, name, author, chapters) in listOf(
            listOf(1, "剑起青云", "风无痕", listOf("第一章 下山", "第二章 初遇", "第三章 比剑", "第四章 风雪")),
            listOf(2, "长街旧事", "林深", listOf("第一章 茶馆", "第二章 雨巷", "第三章 离别")))) {
            // This cast statement smart-casts chapters to List<String> for the rest of the loop
            // body.
            @Suppress("UNCHECKED_CAST") chapters as List<String>
            val info = openInfo(name as String)
            // The count label is built from the chapter total, for example "共3章" for the second
            // book, and it changing shows the site's list has arrived.
            waitFor { info.findViewById<TextView>(R.id.book_num).text == "共${chapters.size}章" }
            // The first two texts on the page are expected to be the name and then the author.
            assertEquals(listOf(name, author), AppKit.texts(info).take(2))
            assertEquals(chapters.first(), AppKit.texts(info.findViewById<RecyclerView>(R.id.recycle)).first())
            // The chapters are stored in the site's order, with the same titles.
            assertEquals(chapters, AppKit.storedChapters(info.bean).map { it.title })
            // The stored chapter at index 1 points at page 2 of that book, so with id 2 the URL
            // ends in "/book/2/2.html".
            assertEquals("https://xs.example/book/$id/2.html", AppKit.storedChapters(info.bean)[1].url)
            // The book row's newest title is polled on its own, because it may be written after
            // the chapters.
            waitFor { AppKit.storedBook(info.bean).newestChapterTitle == chapters.last() }

            // The label changes as soon as the button is clicked, while the stored collection flag
            // is only polled for afterwards.
            val shelf = info.findViewById<TextView>(R.id.btn_add_bookcase)
            assertEquals("加入书架", shelf.text)
            shelf.performClick()
            assertEquals("已加入", shelf.text)
            waitFor { AppKit.storedBook(info.bean).collection }
        }
    }

    @Test
    fun aBookWhosePageTheSiteLacksAsksToWait() {
        // a stored book whose page the site no longer has
        val book = AppKit.storeBook(Book().apply {
            // No chapters exist for this book, and its chapterUrl points at a page the stub does
            // not serve.
            name = "不存在"; author = "无名"; source = "xs.example"; chapterUrl = "https://xs.example/book/9/"; novel = true
        })
        // The stored book goes straight in through KEY_DATA, so no search is involved.
        val intent = Intent(app, NovelInfoActivity::class.java).putExtra(NovelInfoActivity.KEY_DATA, book)
        val info = Robolectric.buildActivity(NovelInfoActivity::class.java, intent).setup().get()
        // The taps below are meant to hit the finished, failed load, so the test waits until
        // submitting turns false.
        AppKit.waitFor { info.mViewModel.submitting.value == false }
        // With no chapters, the read button gives only the toast and starts nothing.
        info.findViewById<View>(R.id.btn_read_book).performClick()
        assertEquals("请稍等", AppKit.toast())
        info.findViewById<View>(R.id.ll_chapter).performClick()
        // The chapter-list tap also starts nothing, and no chapters have been stored.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(emptyList<Any>(), AppKit.storedChapters(info.bean))
    }

    @Test
    fun chapterListOpensTheReaderAtTheTappedChapterInEitherOrder() {
        val info = openInfo("剑起青云")
        waitFor { info.findViewById<TextView>(R.id.book_num).text == "共4章" }
        info.findViewById<View>(R.id.ll_chapter).performClick()
        // The list screen is built from the intent the info page started.
        val list = Robolectric.buildActivity(ChapterListActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recycler)
        // All four chapters are expected to be bound as rows.
        waitFor { recycler.childCount == 4 }
        // The count header flips the order, so the first row becomes the last chapter.
        list.findViewById<View>(R.id.tv_chapter_num).performClick()
        waitFor { AppKit.texts(recycler).firstOrNull() == "第四章 风雪" }
        AppKit.clickItem(recycler, 1)
        val read = shadowOf(list).nextStartedActivity
        assertEquals(ReadNovelActivity::class.java.name, read.component!!.className)
        assertEquals(2, (read.getSerializableExtra(ReadNovelActivity.KEY_DATA) as Book).historyChapterNum)
        // The list finishes itself once it has opened the reader.
        assertTrue(list.isFinishing)
    }

    /**
     * Opens the first book's page, waits for its four chapters, then builds the reader from the
     * intent the read button started.
     */
    private fun openReader(): ReadNovelActivity {
        val info = openInfo("剑起青云")
        waitFor { info.findViewById<TextView>(R.id.book_num).text == "共4章" }
        info.findViewById<View>(R.id.btn_read_book).performClick()
        return Robolectric.buildActivity(ReadNovelActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
    }

    /**
     * The reader's first row holds the bracketed chapter title. The function returns null while no
     * chapter is shown.
     */
    private fun ReadNovelActivity.shownChapter(): String? =
        AppKit.texts(findViewById<RecyclerView>(R.id.rv_content)).firstOrNull()

    @Test
    fun readerShowsTheChapterTextAndMovesBetweenChapters() {
        val read = openReader()
        waitFor { read.shownChapter() == "【第一章 下山】" }
        // Row 1 holds the chapter body, with each paragraph starting on a new line with four
        // spaces of indent.
        val text = AppKit.texts(read.findViewById<RecyclerView>(R.id.rv_content))[1]
        assertEquals("\n    第一章 下山。\n    《剑起青云》第1章，作者风无痕。\n    少年持剑，踏上青云之路。" +
                "\n    天色渐暗，故事在这里转了一个弯。\n    （本章完）", text)
        // The body shown is the same text that was stored as the first chapter's content.
        assertEquals(text, AppKit.storedChapters(read.bean)[0].content)

        read.findViewById<View>(R.id.tv_last_chapter).performClick()
        assertEquals("已经到顶了哦！", AppKit.toast())
        read.findViewById<View>(R.id.tv_next_chapter).performClick()
        waitFor { read.shownChapter() == "【第二章 初遇】" }
        // historyChapterNum is zero-based, so the second chapter is stored as 1.
        waitFor { AppKit.storedBook(read.bean).historyChapterNum == 1 }

        // the chapter drawer: the current chapter is marked, a tap opens another one
        read.findViewById<View>(R.id.ll_chapter_list).performClick()
        // The drawer's rows are found by adapter position, so only bound rows can be read.
        val drawer = read.findViewById<RecyclerView>(R.id.lv_chapter_list)
        // This returns null for a position with no bound holder, which lets waitFor keep polling.
        val title = { i: Int -> drawer.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.tv_chapter_title) }
        // The current chapter's title is drawn in the red setting colour.
        waitFor { title(1)?.currentTextColor == app.getColor(R.color.sys_dialog_setting_word_red) }
        assertEquals("【第二章 初遇】", title(1)!!.text)
        // Drawer position 3 is the fourth chapter.
        AppKit.clickItem(drawer, 3)
        waitFor { read.shownChapter() == "【第四章 风雪】" }
        read.findViewById<View>(R.id.tv_next_chapter).performClick()
        assertEquals("已经到底了哦！", AppKit.toast())

        // the chapter seek bar, on release; its end is the last chapter
        val seek = read.findViewById<SeekBar>(R.id.sb_read_chapter_progress)
        // Progress 2 selects the third chapter, because progress counts chapters from 0.
        seek.progress = 2
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        waitFor { read.shownChapter() == "【第三章 比剑】" }
        // Moving to max opens the last chapter, 第四章.
        seek.progress = seek.max
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        waitFor { read.shownChapter() == "【第四章 风雪】" }

        // Adding the book to the shelf swaps in the remove button. The stored row then has
        // collection set and history at chapter index 3.
        read.findViewById<View>(R.id.tv_add_book).performClick()
        assertEquals(View.VISIBLE, read.findViewById<View>(R.id.tv_del_book).visibility)
        waitFor { AppKit.storedBook(read.bean).collection && AppKit.storedBook(read.bean).historyChapterNum == 3 }
    }

    @Test
    fun aStoredChapterTheSiteNoLongerHasIsReported() {
        // The stored book's history points at chapter index 1.
        val book = AppKit.storeBook(Book().apply {
            name = "剑起青云"; author = "风无痕"; source = "xs.example"; novel = true
            chapterUrl = "https://xs.example/book/1/"; historyChapterNum = 1
        })
        AppKit.onWorker {
            // The chapter at index 0 is page 1, which the site has. The chapter at index 1 is page
            // 9, which the test expects the site not to have.
            listOf("第一章 下山" to 1, "第九章 旧稿" to 9).forEachIndexed { n, (title, page) ->
                BookManager.db.chapterDao().insert(Chapter().apply {
                    // bookId is the stored book's id as a string, and number is the list index 0
                    // or 1.
                    bookId = book.id.toString(); number = n; this.title = title; url = "https://xs.example/book/1/$page.html"
                })
            }
        }
        val intent = Intent(app, ReadNovelActivity::class.java).putExtra(ReadNovelActivity.KEY_DATA, book)
        // The reader opens at history chapter 1 (第九章) and fails to fetch it, so it shows the toast
        // and no title.
        val read = Robolectric.buildActivity(ReadNovelActivity::class.java, intent).setup().get()
        waitFor { AppKit.toast() == "章节内容获取失败" }
        assertEquals(null, read.shownChapter())
        // Going back to index 0 loads a chapter the site still has.
        read.findViewById<View>(R.id.tv_last_chapter).performClick()
        waitFor { read.shownChapter() == "【第一章 下山】" }
    }

    @Test
    fun readerSettingsChangeTheTextAndAreKept() {
        val read = openReader()
        waitFor { read.shownChapter() == "【第一章 下山】" }
        // This looks up the body TextView of the first bound content row, or returns null while
        // that row is unbound.
        val content = { read.findViewById<RecyclerView>(R.id.rv_content).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_content) }

        // a tap on the text shows the controls; the settings panel opens from them
        AppKit.clickItem(read.findViewById(R.id.rv_content), 0)
        assertEquals(View.VISIBLE, read.findViewById<View>(R.id.ll_bottom_view).visibility)
        assertTrue(read.findViewById<View>(R.id.tv_next_chapter).isShown)
        read.findViewById<View>(R.id.ll_setting).performClick()
        assertTrue(read.findViewById<View>(R.id.tv_increase_text_size).isShown)

        // After 25 increments the label reads 40.0 and the text size becomes 40 pixels.
        repeat(25) { read.findViewById<View>(R.id.tv_increase_text_size).performClick() }
        assertEquals("40.0", read.findViewById<TextView>(R.id.tv_text_size).text)
        waitFor { content()?.textSize == 40f }
        read.findViewById<View>(R.id.iv_blue_deep_style).performClick()
        waitFor { content()?.currentTextColor == app.getColor(R.color.sys_blue_deep_word) }
        // The style is applied to the root background as well as to the text colour.
        assertEquals(app.getColor(R.color.sys_blue_deep_bg), (read.findViewById<View>(R.id.dl_read_activity).background as ColorDrawable).color)
        // After the toggle the label reads "日间" and the text takes the night colour.
        read.findViewById<View>(R.id.ll_night_and_day).performClick()
        assertEquals("日间", read.findViewById<TextView>(R.id.tv_night_and_day).text)
        waitFor { content()?.currentTextColor == app.getColor(R.color.sys_night_word) }

        read.findViewById<View>(R.id.ll_liangdu).performClick()
        read.findViewById<View>(R.id.tv_eye).performClick()
        // Tapping the eye-care switch gives the overlay view a fixed translucent colour.
        assertEquals(Color.argb(45, 152, 137, 45), (read.findViewById<View>(R.id.eyeCareView).background as ColorDrawable).color)
        val bright = read.findViewById<SeekBar>(R.id.sb_brightness_progress)
        // The test calls the listener directly with fromUser true, as if the bar had been dragged
        // to 80.
        shadowOf(bright).onSeekBarChangeListener.onProgressChanged(bright, 80, true)
        // 204 is 80 percent of 255, so the expectation treats progress 80 as 80 percent
        // brightness.
        assertEquals(204 / 255f, read.window.attributes.screenBrightness)

        // The settings are kept in AppConfig.setting. After the night toggle dayStyle reads true,
        // and once the bar has moved brightFollowSystem reads false.
        val kept = AppConfig.setting!!
        assertEquals(listOf(40f, ReadStyle.blueDeep, true, true, 80, false),
            listOf(kept.readWordSize, kept.readStyle, kept.dayStyle, kept.eyeStyle, kept.brightProgress, kept.brightFollowSystem))
        // a reader opened later starts with the kept settings
        read.finish()
        // A second reader built from the same intent reads the kept size and night state.
        val again = Robolectric.buildActivity(ReadNovelActivity::class.java, read.intent).setup().get()
        assertEquals("40.0", again.findViewById<TextView>(R.id.tv_text_size).text)
        assertEquals("日间", again.findViewById<TextView>(R.id.tv_night_and_day).text)
    }

    @Test
    @Config(qualifiers = "h240dp")
    fun autoScrollMovesTheTextUntilSwitchedOffAndTheInterstitialComesEvery120Seconds() {
        val read = openReader()
        waitFor { read.shownChapter() == "【第一章 下山】" }
        val rv = read.findViewById<RecyclerView>(R.id.rv_content)
        // The auto-scroll button shows it is on by being selected, and the text then moves past a
        // 20-pixel offset.
        read.findViewById<View>(R.id.tv_auto_scroll).performClick()
        assertTrue(read.findViewById<View>(R.id.tv_auto_scroll).isSelected)
        waitFor { rv.computeVerticalScrollOffset() > 20 }
        // After switching it off, the test waits twice for 200 ms, running the main looper each
        // time, and the offset must not change between the two.
        read.findViewById<View>(R.id.tv_auto_scroll).performClick()
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val stopped = rv.computeVerticalScrollOffset()
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(stopped, rv.computeVerticalScrollOffset())

        // ad_list position 11: seconds 120
        assertTrue("Ad" !in AppKit.texts(read))
        // This advances the main looper's clock by 120 seconds, so the interstitial's timer can
        // fire without a real wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        waitFor { "Ad" in AppKit.texts(read) }
    }
}
