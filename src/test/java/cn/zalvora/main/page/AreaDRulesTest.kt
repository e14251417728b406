/*
 * Robolectric tests of search history, book-site scraping rules and two database DAOs. Each test
 * starts a JDK HttpServer on a free local port, serving fixed HTML whose links embed that base, so
 * the scraping code fetches real HTTP responses. Callback-based loaders are turned into values by
 * await, which blocks on a latch for up to ten seconds. Database calls run through onWorker on a
 * separate thread that is joined before assertions.
 */
package cn.zalvora.main.page

import android.os.Looper
import app.ellatia.db.EllatiaDatabaseHolder
import app.ellatia.db.EllatiaEpisodeDone
import app.search.SearchHistoryClearClick
import app.search2.SearchHistory
import cn.zalvora.main.page.ellatia.ellatia_dp.EllatiaDataBase
import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.ResultCallback
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.main.found.book.getBookChapters
import cn.zalvora.main.page.main.found.book.getChapterContent
import cn.zalvora.main.page.main.found.book.getChapterContent2
import cn.zalvora.main.page.search.SearchHotFragment
import cn.zalvora.main.page.search.SearchViewModel
import cn.zalvora.main.page.search.searchmanager.Book
import cn.zalvora.main.page.search.searchmanager.RuleLabelBean
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.AppConfigBean
import com.welvovel.base.bean.BookSiteBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Rules of the search, book and short-video files: search history, the book sites' rules, the
 * book and episode databases. Book pages come from a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class AreaDRulesTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startSite() {
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // base, so runs never depend on a fixed port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:${server.address.port}"
        // The first dd has no link; the chapter-list rule skips it through pos 1.
        page("/book/1/", "<div id='list'><dl><dd>最新章节</dd><dd><a href='$base/book/1/1.html'>第一章 起</a></dd>" +
                "<dd><a href='$base/book/1/2.html'>第二章 承</a></dd></dl></div>")
        page("/book/1/1.html", "<div id='content'><p>天色将明。</p><p>他推门而出。</p></div>")
        page("/comic/1.html", "<script>var pages=\"a.jpg,b.jpg\";</script>")
        // This site returns links and images as absolute paths, while the /so/search page gives a
        // relative link. Together they exercise both ways of joining an href.
        page("/search", "<ul class='r'><li><a href='/book/1/'>山海</a><span>某甲</span><img src='/c/1.jpg'/></li>" +
                "<li><a href='/book/2/'>星河</a><span>某乙</span><img src='/c/2.jpg'/></li></ul>")
        page("/so/search", "<ul class='r'><li><a href='book/3/'>山河</a></li></ul>")
        server.start()
    }

    @After
    fun stopSite() = server.stop(0)

    /**
     * Each body is wrapped in html and body tags and sent with its byte length. toByteArray
     * encodes as UTF-8, so the Chinese text is counted in bytes, not characters.
     */
    private fun page(path: String, body: String) = server.createContext(path) { ex ->
        val bytes = "<html><body>$body</body></html>".toByteArray()
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /**
     * Returns the onFinish object, or null after onError or a ten-second timeout, because the
     * latch's boolean result is ignored. The countDown after the write gives the test thread a
     * consistent view of result.
     */
    private fun await(run: (ResultCallback) -> Unit): Any? {
        var result: Any? = null
        val done = CountDownLatch(1)
        run(object : ResultCallback {
            override fun onError(exc: Exception) = done.countDown()
            override fun onFinish(obj: Any, i: Int) { result = obj; done.countDown() }
        })
        done.await(10, TimeUnit.SECONDS)
        return result
    }

    /**
     * Runs the block on a new thread and joins it. This keeps DAO calls off the test thread, and
     * the join makes values assigned inside visible afterwards.
     */
    private fun onWorker(block: () -> Unit) = Thread(block).apply { start(); join() }

    @Test
    fun searchHistoryKeepsTenNewestFirstPerTypeAndClears() {
        // Eleven words are added and then w5 again. The repeat moves w5 to the front instead of
        // adding a copy, and only the ten newest are kept, so w1 drops out.
        val model = SearchViewModel()
        (1..11).forEach { model.addSearchHistory("w$it") }
        model.addSearchHistory("w5")
        assertEquals(listOf("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2"),
            SearchHistory.getSearchHistory("key_history_video"))
        // searchType 2 stores words under the novel key, separate from the video list.
        model.searchType = 2
        model.addSearchHistory("n1")
        assertEquals(listOf("n1"), SearchHistory.getSearchHistory("key_history_novel"))
        val fragment = SearchHotFragment().apply { mViewModel = model }
        // Clearing from the fragment empties only the list of the model's current type, so the
        // video history keeps its ten words.
        SearchHistoryClearClick(fragment).onClick(null)
        assertEquals(emptyList<String>(), SearchHistory.getSearchHistory("key_history_novel"))
        assertEquals(10, SearchHistory.getSearchHistory("key_history_video").size)
    }

    @Test
    fun chapterListRuleSkipsRowsBeforePosAndReadsTitleAndLink() {
        // pos 1 skips the first matched dd, the label row without a link. Title and href are then
        // read by XPath inside each remaining row.
        val rule = Gson().fromJson("{\"ruleLabel\":\"//div[@id='list']/dl/dd\",\"pos\":1," +
                "\"ruleTitle\":\"//a/text()\",\"ruleHref\":\"//a/@href\"}", RuleLabelBean::class.java)
        val book = Book().apply { chapterUrl = "$base/book/1/" }
        @Suppress("UNCHECKED_CAST")
        val chapters = await { getBookChapters("", book, rule, it) } as List<Chapter>
        assertEquals(listOf("第一章 起", "第二章 承"), chapters.map { it.title })
        assertEquals(listOf("$base/book/1/1.html", "$base/book/1/2.html"), chapters.map { it.url })
    }

    @Test
    fun chapterTextRuleJoinsTheMatchedParagraphs() {
        val text = await { getChapterContent("$base/book/1/1.html", "//div[@id='content']/p", it) }
        // The content rule returns the matched p elements as markup, each on its own indented
        // line, rather than their plain text.
        assertEquals("\n    <p>天色将明。</p>\n    <p>他推门而出。</p>", text)
    }

    @Test
    fun comicPageRuleFromTheSiteConfigGivesTheImageAddresses() {
        // pageAllRule finds pages="..." in the script, and pagePatternStart 7 cuts off the seven
        // characters of pages=" at its start. contentPattern then picks each .jpg name, and
        // resultLinkPrefix is put before each one.
        val rule = "{\"pageAllRule\":\"pages=\\\"[^\\\"]*\\\"\",\"pagePatternStart\":7," +
                "\"contentPattern\":\"[^,\\\"]+\\\\.jpg\",\"readHeader\":true,\"resultLinkPrefix\":\"http://img/\"}"
        val urls = await { getChapterContent2("$base/comic/1.html", rule, it) }
        // The two addresses come back as one string, joined by jh_jh in page order.
        assertEquals("http://img/a.jpgjh_jhhttp://img/b.jpg", urls)
    }

    @Test
    fun novelSearchReadsEverySitesResultsIntoBooks() {
        // site-a gives absolute-path links and fills author and cover image; site-b gives only
        // title and a relative link.
        AppConfig.configBean = AppConfigBean(xs_site_list = listOf(BookSiteBean(host = "site-a",
            search_url = "$base/search?q={key}",
            search_rule = "{\"ruleLabel\":\"//ul[@class='r']/li\",\"ruleTitle\":\"//a/text()\"," +
                    "\"ruleHref\":\"//a/@href\",\"ruleAuthor\":\"//span/text()\",\"ruleImg\":\"//img/@src\"}"),
            // type 1: the relative link goes from the search url without ruleType
            BookSiteBean(host = "site-b", search_url = "$base/so/search?q={key}",
                search_rule = "{\"ruleLabel\":\"//ul[@class='r']/li\",\"ruleTitle\":\"//a/text()\",\"ruleHref\":\"//a/@href\"," +
                        "\"type\":\"1\",\"ruleType\":\"so/\"}")))
        val model = SearchViewModel().apply { searchType = 2 }
        model.startSearch("山")
        val looper = shadowOf(Looper.getMainLooper())
        // Polls up to 100 times, 50 ms apart, idling the main looper each time so posted results
        // are delivered, until loadingState reaches 2.
        repeat(100) { if (model.loadingState.value != 2) { Thread.sleep(50); looper.idle() } }
        val books = model.books.value!!
        // Results follow site order: both site-a rows, including 星河 without the keyword, then
        // site-b's row.
        assertEquals(listOf("山海", "星河", "山河"), books.map { it.name })
        // site-b's relative book/3/ is joined from its search address, giving base/book/3/.
        assertEquals("$base/book/3/", books[2].chapterUrl)
        // source is the site's host, and the absolute path /book/1/ is joined with base.
        assertEquals(listOf("某甲", "site-a", "$base/book/1/"), listOf(books[0].author, books[0].source, books[0].chapterUrl))
    }

    @Test
    fun readingHistoryIsNewestFirstWithoutRemovedBooksAndShelfIsCollected() {
        val dao = BookManager.db.bookDao()
        onWorker {
            // The books are read at times 1, 3 and 2, b is not collected, and c is then marked
            // deleted.
            listOf("a" to 1L, "b" to 3L, "c" to 2L).forEach { (name, time) ->
                dao.insert(Book().apply { this.name = name; novel = true; lastReadTime = time; collection = name != "b" })
            }
            dao.update(dao.get("c", "", "").apply { del = true })
        }
        var history = emptyList<String>()
        var shelf = emptyList<String>()
        onWorker {
            history = dao.get(true).map { it.name }
            shelf = dao.getSort(true, true).map { it.name }
        }
        // History is newest-read first and drops the deleted c. The shelf keeps only collected
        // books, newest first, and c stays on it although it is deleted.
        assertEquals(listOf("b", "a"), history)
        assertEquals(listOf("c", "a"), shelf)
    }

    @Test
    fun unlockedEpisodeRowsAreUpdatedAndDeletedByTheirId() {
        // The holder is given the application before its database is read.
        EllatiaDatabaseHolder.application = RuntimeEnvironment.getApplication() as BaseApp
        val db = EllatiaDatabaseHolder.database.value as EllatiaDataBase
        val rows = mutableListOf<String>()
        onWorker {
            val dao = db.episodeDao()
            dao.insert(EllatiaEpisodeDone().apply { vodId = "12"; nid = 3 })
            dao.insert(EllatiaEpisodeDone().apply { vodId = "12"; nid = 4 })
            // update matches by id, so row 1 is rewritten to nid 5, and delete removes row 2 given
            // only its id. Ids 1 and 2 rely on the table starting empty.
            dao.update(EllatiaEpisodeDone().apply { id = 1; vodId = "12"; nid = 5 })
            dao.delete(EllatiaEpisodeDone().apply { id = 2 })
            // Reading through raw SQL on the open helper checks the stored columns directly, not
            // what the DAO maps back.
            db.openHelper.readableDatabase.query("SELECT id, vod_id, nid FROM t_playletepisode_done").use {
                while (it.moveToNext()) rows.add("${it.getLong(0)}:${it.getString(1)}:${it.getInt(2)}")
            }
        }
        assertEquals(listOf("1:12:5"), rows)
    }
}
