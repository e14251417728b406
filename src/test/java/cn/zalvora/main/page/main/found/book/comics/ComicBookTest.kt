/*
 * Runs a comic from the stub site mh.example through ComicsInfoActivity, ChapterListActivity2 and
 * ReadComicsActivity. openInfo reaches the info page through the home's 漫画 tab and search.
 * openReader adds the wait for three chapters and the read button tap. Each following screen is
 * built from the intent the previous one asked to start. The reader is checked through imgUrlList
 * against URLs built by pages(), and through the Room records the screens write as chapters are
 * fetched and read. Settings are checked in the preferences and the window attributes, and the
 * interstitial timing is driven by idling the main looper.
 */
package cn.zalvora.main.page.main.found.book.comics

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import cn.zalvora.main.R
import cn.zalvora.main.page.search.searchmanager.Book
import com.facebook.drawee.view.SimpleDraweeView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welvovel.base.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule
import java.time.Duration

/**
 * A comic from the book site (mh.example): its page with the chapters fetched into Room and the
 * shelf toggle, the chapter list, and the reader with the page images, its settings and ad.
 * Native graphics: Fresco decodes into a reused bitmap, which the legacy BitmapFactory shadow ignores.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ComicBookTest {
    /**
     * JUnit builds a new instance, and so a new rule, for each test method.
     */
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every test begins with no stored books or chapters, since the screens under test write both
     * to Room.
     */
    @Before
    fun start() {
        AppKit.loadConfig()
        AppKit.clearBooks()
    }

    @After
    fun end() = AppKit.clearBooks()

    /** The page of a comic, from the home's 漫画 tab through the book sites' search. */
    private fun openInfo(name: String): ComicsInfoActivity =
        Robolectric.buildActivity(ComicsInfoActivity::class.java, AppKit.openBook("漫画", name)).setup().get()

    @Test
    fun comicPageListsTheSitesChaptersStoresThemAndShelvesTheComic() {
        // The rows are untyped lists, so the name and chapters need the casts below. The ids 5 and
        // 6 reappear in the chapter URLs.
        for ((id, name, author, chapters) in listOf(
            listOf(5, "猫咪侦探社", "糖糖", listOf("第1话 开张", "第2话 失踪的鱼", "第3话 月光")),
            listOf(6, "武林外卖", "阿飞", listOf("第1话 接单", "第2话 送达")))) {
            @Suppress("UNCHECKED_CAST") chapters as List<String>
            val info = openInfo(name as String)
            // The count text is set once the chapters are in, for example 共3章 for 猫咪侦探社, so
            // waiting on it waits for the fetch.
            waitFor { info.findViewById<TextView>(R.id.book_num).text == "共${chapters.size}章" }
            assertEquals(listOf(name, author), AppKit.texts(info).take(2))
            assertEquals(chapters, AppKit.texts(info.findViewById<RecyclerView>(R.id.recycle)))
            // The same titles in the same site order are stored in Room for this book.
            assertEquals(chapters, AppKit.storedChapters(info.bean).map { it.title })
            // Index 1 is the second chapter, so its stored URL ends in /$id/2.html.
            assertEquals("https://mh.example/comic/$id/2.html", AppKit.storedChapters(info.bean)[1].url)

            val shelf = info.findViewById<TextView>(R.id.btn_add_bookcase)
            shelf.performClick()
            // The button text flips at once, but the stored collection flag is written later,
            // hence the waits.
            assertEquals("已加入", shelf.text)
            waitFor { AppKit.storedBook(info.bean).collection }
            shelf.performClick()
            assertEquals("加入书架", shelf.text)
            waitFor { !AppKit.storedBook(info.bean).collection }
        }
    }

    @Test
    fun chapterListOpensTheReaderAtTheTappedChapterInEitherOrder() {
        val info = openInfo("猫咪侦探社")
        waitFor { info.findViewById<TextView>(R.id.book_num).text == "共3章" }
        info.findViewById<View>(R.id.ll_chapter).performClick()
        // ll_chapter requests the chapter list, which is then built from that intent.
        val list = Robolectric.buildActivity(ChapterListActivity2::class.java, shadowOf(info).nextStartedActivity).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recycler)
        waitFor { AppKit.texts(recycler).size == 3 }
        // tv_chapter_num reverses the order, so the first row becomes the last chapter.
        list.findViewById<View>(R.id.tv_chapter_num).performClick()
        waitFor { AppKit.texts(recycler).firstOrNull() == "第3话 月光" }
        AppKit.clickItem(recycler, 0)
        val read = shadowOf(list).nextStartedActivity
        assertEquals(ReadComicsActivity::class.java.name, read.component!!.className)
        // Row 0 of the reversed list is the third chapter, so the reader gets the zero-based index
        // 2.
        assertEquals(2, (read.getSerializableExtra(ReadComicsActivity.KEY_DATA) as Book).historyChapterNum)
    }

    private fun openReader(): ReadComicsActivity {
        val info = openInfo("猫咪侦探社")
        waitFor { info.findViewById<TextView>(R.id.book_num).text == "共3章" }
        info.findViewById<View>(R.id.btn_read_book).performClick()
        return Robolectric.buildActivity(ReadComicsActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
    }

    /**
     * Three page URLs per chapter of comic 5; for example, pages(2) runs from /pic/5/2/1.png to
     * /pic/5/2/3.png.
     */
    private fun pages(chapter: Int) = (1..3).map { "https://mh.example/pic/5/$chapter/$it.png" }

    @Test
    fun readerShowsTheChaptersPagesAndMovesBetweenChapters() {
        val read = openReader()
        waitFor { read.imgUrlList.size == 3 }
        assertEquals(pages(1), read.imgUrlList.map { it.url })
        // The chapter title, then the page position 1/3 on the first page.
        assertEquals("第1话 开张   1/3", read.findViewById<TextView>(R.id.title2).text)
        // The chapter's page URLs are stored as one string joined by jh_jh.
        assertEquals(pages(1).joinToString("jh_jh"), AppKit.storedChapters(read.bean)[0].content)
        // the first page's image arrives through Fresco, decoded
        val page = waitFor { read.findViewById<RecyclerView>(R.id.rv_content).getChildAt(0) }
        // hasImage only turns true after the decode, which needs the native graphics mode set on
        // the class.
        waitFor { page.findViewById<SimpleDraweeView>(R.id.reader_image_view).hierarchy.hasImage() }

        // a tap shows the controls; the next chapter goes below, the previous one replaces the pages
        AppKit.clickItem(read.findViewById(R.id.rv_content), 0)
        assertTrue(read.findViewById<View>(R.id.tv_next_chapter).isShown)
        read.findViewById<View>(R.id.tv_last_chapter).performClick()
        // On the first chapter the previous-chapter tap is refused with a toast.
        assertEquals("已经到顶了哦！", AppKit.toast())
        read.findViewById<View>(R.id.tv_next_chapter).performClick()
        // Next appends: six URLs, chapter 1 then chapter 2.
        waitFor { read.imgUrlList.size == 6 }
        assertEquals(pages(1) + pages(2), read.imgUrlList.map { it.url })
        // The stored reading position moves to index 1.
        waitFor { AppKit.storedBook(read.bean).historyChapterNum == 1 }
        read.findViewById<View>(R.id.tv_last_chapter).performClick()
        // Previous replaces the list with chapter 1 only, instead of prepending.
        waitFor { read.imgUrlList.map { it.url } == pages(1) }
        // pulling up past the last page adds the next chapter too
        read.findViewById<SmartRefreshLayout>(R.id.srl_content).autoLoadMore()
        waitFor { read.imgUrlList.map { it.url } == pages(1) + pages(2) }
        read.findViewById<View>(R.id.tv_last_chapter).performClick()
        waitFor { read.imgUrlList.map { it.url } == pages(1) }

        // the chapter list in the reader: the tapped chapter replaces the pages
        read.findViewById<View>(R.id.ll_chapter_list).performClick()
        val chapters = read.findViewById<RecyclerView>(R.id.recycle_chapter)
        assertTrue(chapters.isShown)
        AppKit.clickItem(chapters, 2)
        // Row 2 is the last chapter, whose pages alone replace the list.
        waitFor { read.imgUrlList.map { it.url } == pages(3) }
        // The chapter list hides after a tap.
        assertFalse(chapters.isShown)
        read.findViewById<View>(R.id.tv_next_chapter).performClick()
        // On the last chapter, next is refused with a toast.
        assertEquals("已经到底了哦！", AppKit.toast())

        read.findViewById<View>(R.id.iv_add_book).performClick()
        // Shelving from the reader shows the remove button at once.
        assertEquals(View.VISIBLE, read.findViewById<View>(R.id.tv_del_book).visibility)
        // The record is then stored as shelved, at the chapter being read, index 2.
        waitFor { AppKit.storedBook(read.bean).collection && AppKit.storedBook(read.bean).historyChapterNum == 2 }
    }

    @Test
    fun theReversedChapterListOpensTheTappedChapterWithOnlyItsPages() {
        val read = openReader()
        waitFor { read.imgUrlList.size == 3 }
        read.findViewById<View>(R.id.ll_chapter_list).performClick()
        read.findViewById<View>(R.id.tv_chapter_num).performClick()
        val chapters = read.findViewById<RecyclerView>(R.id.recycle_chapter)
        // The reader's own list is reversed by the same control as the standalone chapter list.
        waitFor { AppKit.texts(chapters) == listOf("第3话 月光", "第2话 失踪的鱼", "第1话 开张") }
        AppKit.clickItem(chapters, 1)
        waitFor { read.imgUrlList.map { it.url } == pages(2) }
        // Row 1 of the reversed three is 第2话, index 1 in site order, and the reader's bean holds
        // that index.
        assertEquals(1, read.bean.historyChapterNum)
    }

    @Test
    fun aReadChapterPastTheListOpensTheLastChapter() {
        val info = openInfo("猫咪侦探社")
        waitFor { info.findViewById<TextView>(R.id.book_num).text == "共3章" }
        // Index 7 lies past the three chapters. The reader opens the last one instead and writes
        // index 2 back to its bean.
        info.bean.historyChapterNum = 7
        info.findViewById<View>(R.id.btn_read_book).performClick()
        val read = Robolectric.buildActivity(ReadComicsActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        waitFor { read.imgUrlList.size == 3 }
        assertEquals(pages(3), read.imgUrlList.map { it.url })
        assertEquals("第3话 月光   1/3", read.findViewById<TextView>(R.id.title2).text)
        assertEquals(2, read.bean.historyChapterNum)
    }

    @Test
    fun readerSettingsAreKeptAndTheInterstitialComesEvery120Seconds() {
        val read = openReader()
        waitFor { read.imgUrlList.size == 3 }
        val content = read.findViewById<View>(R.id.srl_content)
        // Keep-screen-on is on by default; the setting turns it off and stores 1 under
        // mh_setting_is_cl.
        assertTrue(content.keepScreenOn)
        read.findViewById<View>(R.id.ll_setting).performClick()
        assertTrue(read.findViewById<View>(R.id.setting_img_cl).isShown)
        read.findViewById<View>(R.id.setting_img_cl).performClick()
        assertFalse(content.keepScreenOn)
        assertEquals(1, DisplayUtils.getPreference(app, "mh_setting_is_cl", 0) as Int)

        // the page info: bottom (title2) at first, then at the top bar (tv_title), then hidden
        val top = read.findViewById<View>(R.id.tv_title)
        val bottom = read.findViewById<View>(R.id.title2)
        // At first only the bottom line shows. Each setting below moves the info to the top bar,
        // then hides both.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(top.visibility, bottom.visibility))
        read.findViewById<View>(R.id.setting_img_info_bottom).performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(top.visibility, bottom.visibility))
        read.findViewById<View>(R.id.setting_img_info).performClick()
        assertEquals(listOf(View.GONE, View.GONE), listOf(top.visibility, bottom.visibility))

        read.findViewById<View>(R.id.ll_liangdu).performClick()
        val bright = read.findViewById<SeekBar>(R.id.sb_brightness_progress)
        // The listener is called directly, as a user drag would call it; this reader's window then
        // holds 153/255.
        shadowOf(bright).onSeekBarChangeListener.onProgressChanged(bright, 60, true)
        assertEquals(153 / 255f, read.window.attributes.screenBrightness)

        // a reader opened later starts with them
        val again = Robolectric.buildActivity(ReadComicsActivity::class.java, read.intent).setup().get()
        assertFalse(again.findViewById<View>(R.id.srl_content).keepScreenOn)
        // The reopened reader starts with the window brightness at 60/255.
        assertEquals(60 / 255f, again.window.attributes.screenBrightness)
        assertEquals(listOf(View.GONE, View.GONE), listOf(again.findViewById<View>(R.id.tv_title).visibility, again.findViewById<View>(R.id.title2).visibility))

        // ad_list position 12: seconds 120
        assertTrue("Ad" !in AppKit.texts(read))
        // Idling 120 s from the reader's opening reaches position 12's interval; waitFor then
        // waits for the ad's view.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        waitFor { "Ad" in AppKit.texts(read) }
    }

    @Test
    fun anInterstitialPositionThatIsOffShowsNoAd() {
        val config = AppConfig.configBean!!
        // Position 12 is turned off before the reader opens, by copying the config with that
        // entry's status set to 0.
        AppConfig.configBean = config.copy(ad_list = config.ad_list.map { if (it.position == 12) it.copy(status = 0) else it })
        val read = openReader()
        waitFor { read.imgUrlList.size == 3 }
        // 250 s covers two 120 s intervals, and still no ad text appears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(250))
        assertTrue("Ad" !in AppKit.texts(read))
    }
}
