package testkit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.pip.PipManager
import cn.zalvora.main.R
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.search.SearchActivity
import cn.zalvora.main.page.search.searchmanager.Book
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.MainActivity
import cn.zalvora.main.page.main.MainViewModel
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.welvovel.base.AppConfig
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import xyz.doikki.videoplayer.player.VideoViewManager
import kotlinx.coroutines.Job
import java.time.Duration

/**
 * What the job tests share: the stub server for the test's length, the state the program's start
 * leaves (the host list and the config loaded through the app's own fetchers), a login through
 * LoginActivity, and waiting on the main looper while the app's network threads work.
 */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start()
    }

    override fun after() {
        server.stop()
    }
}

object AppKit {
    /**
     * Runs the main looper (and its clock) until [value] gives non-null or true, for at most 60 s of
     * real time (a loaded machine answers slowly).
     */
    fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            val result = value()
            if (result != null && result != false) return result
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * True once every load [model] launched has landed: screens that load on each resume load twice
     * on the first, and the later answer resets what was done after the first one (edit mode).
     */
    fun settled(model: ViewModel) = model.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive }

    /** Runs the main looper for [millis] of its clock, for work that settles without a sign (ads, animations). */
    fun idle(millis: Long = 500) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Static objects outlive a test: TestBaseApp sets them back before BaseApp restores AppConfig,
     * so each test starts as a new process.
     */
    fun resetStatics() {
        // LiveEventBus is a process-wide singleton: drop the observers earlier tests' screens left
        val bus = LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
        (bus.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
        AppConfig.loginData = null
        AppConfig.configBean = null
        AppConfig.networkConnected = false
        AppConfig.configLoaded = false
        AppConfig.baseUrl = ""
        AppConfig.baseToken = ""
        AppConfig.videoHis = null
        AppConfig.hisFile = null
        AppConfig.setting = null
        // the player a new process has not made yet
        VideoViewManager.instance().releaseByTag("pip")
        PipManager.sInstance = null
        // nor the subscribers (players, pages) earlier tests left on EventBus
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** A new process: the statics' first values, then what BaseApp restores from the preferences. */
    fun resetAppState() {
        resetStatics()
        AppConfig.restore()
    }

    /** The host list and the app config, as the start loads them (MainViewModel.hostGet). */
    fun loadConfig() {
        AppConfig.networkConnected = true
        AppConfig.configLoaded = false
        MainViewModel().hostGet()
        waitFor { AppConfig.configLoaded }
    }

    /** Logs in through LoginActivity with a seed user; returns when the user is saved. */
    fun login(phone: String = "13800000001", password: String = "123456") {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_login_e1).setText(phone)
        activity.findViewById<EditText>(R.id.et_login_e2).setText(password)
        activity.findViewById<View>(R.id.btn_login).performClick()
        waitFor { AppConfig.loginData }
    }

    /** The main screen as the start leaves it: config loaded, MainActivity up, the home tabs built. */
    fun startMain(): MainActivity {
        loadConfig()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<TabLayout>(R.id.tab_layout).tabCount > 1 }
        return main
    }

    /** Scrolls [list] to [position] and returns the row's view once it is bound. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }
    }

    /** The main screen (after [loadConfig]) switched to its "me" tab (UserFragment). */
    fun meTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rb_user).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Builds the activity the app started last (what the click under test opened), checking its class. */
    fun <T : Activity> started(cls: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = app.nextStartedActivity // the newest
        app.clearNextStartedActivities()
        check(intent?.component?.className == cls.name) { "started: $intent, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The texts of the shown TextViews below [view], in layout order. */
    fun texts(view: View): List<String> {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(view)
        return texts
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Taps "确定" (tv_enter) on the confirm dialog (ComfirmDialogFragment) the last tap asked for; with
     * [question], on the one that asks it (the main screen's update dialog can come later under load).
     */
    fun confirm(question: String? = null) {
        idle()
        waitFor {
            ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && it.findViewById<View>(R.id.tv_enter) != null && (question == null || question in texts(it.window!!.decorView))
            }
        }.findViewById<View>(R.id.tv_enter).performClick()
        idle(100)
    }

    /** Runs [block] on a worker thread and returns its result (Room refuses the main thread). */
    fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** The book database is a static the test JVM keeps: each book test starts and ends with it empty. */
    fun clearBooks() = onWorker { BookManager.db.clearAllTables() }

    /**
     * The main screen's [tab] (小说 or 漫画): its search box searches the book sites for [name] and
     * the result is tapped; returns the intent of the book's page it starts.
     */
    fun openBook(tab: String, name: String): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        waitFor { tabs.tabCount > 1 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.select()
        main.findViewById<View>(R.id.ll_search).performClick()
        val search = started(SearchActivity::class.java)
        val box = search.findViewById<EditText>(R.id.et_content)
        box.setText(name)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { search.findViewById<TextView>(R.id.tv_state).text.startsWith("搜索完成") }
        clickRow(search.findViewById(R.id.rv_result), name)
        return waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    /** Stores [book] as a tap on its search result does and returns the stored row. */
    fun storeBook(book: Book): Book = onWorker {
        val dao = BookManager.db.bookDao()
        dao.insert(book)
        dao.get(book.name, book.author, book.source)
    }

    /** The book and its chapters as Room holds them now. */
    fun storedBook(book: Book) = onWorker { BookManager.db.bookDao().get(book.name, book.author, book.source) }

    fun storedChapters(book: Book) = onWorker { BookManager.db.chapterDao().getById(book.id.toString()) }

    /** The text of the latest toast, also of one that shows its own view (utilcode's ToastUtils). */
    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        fun find(v: View?): TextView? = when (v) {
            is TextView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return ShadowToast.getTextOfLatestToast() ?: find(toast.view)?.text?.toString()
    }

    /** Taps the row of [recycler] at adapter [position]. */
    fun clickItem(recycler: RecyclerView, position: Int) {
        row(recycler, position).performClick()
    }

    /** Taps the row of [list] that shows [text] (a RecyclerView's item view, as a person taps it). */
    fun clickRow(list: RecyclerView, text: String) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        row.performClick()
    }
}
