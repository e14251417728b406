/*
 * Drives the favourites screens through Robolectric against the stub server that StubServerRule
 * provides. Each test logs in and seeds favourites straight on the server with favour. It then
 * opens the list in one of two ways: through the main screen's collect button with openFavourites,
 * which returns the one CollectFragment, or through a user's home tab. The CollectFragment
 * extensions read the fragment's view-model items and its views, and follow each tap with
 * AppKit.idle so the click's work settles before the next check. played reads the intent the last
 * tap started and checks that it targets PlayerActivity.
 */
package cn.zalvora.main.page.collect

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity
import com.google.android.material.tabs.TabLayout
import com.welvovel.base.AppConfig
import com.zalvora.video.CommentKit
import com.zalvora.video.PlayerActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.StubServerRule

/**
 * The favourites: the home header's collect button behind the login opens
 * CollectActivity (CollectFragment, ulog/log_list); edit mode deletes through ulog/del_log; a
 * user's home shows their favourites read-only (CollectFragment2). Seed: 小明 (user 1) keeps
 * 长安夜话 and 火种少年, 影迷小红 (user 2) keeps 星际归途.
 */
@RunWith(RobolectricTestRunner::class)
class CollectJobsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Adds favourites of the logged-in user straight on the server (as the player's button does). */
    private fun favour(vararg vods: Int) = vods.forEach {
        // Needs a logged-in user: loginData!! throws before any request if favour runs ahead of
        // AppKit.login. Each id becomes its own ulog/add_log post carrying the session token.
        val form = FormBody.Builder().add("token", AppConfig.loginData!!.token).add("ulog_type", "2")
            .add("ulog_rid", "$it").add("ulog_mid", "1").build()
        // execute() is synchronous, so each favourite exists on the server before the next is
        // added and before favour returns; close() releases the response, whose body is never
        // read.
        OkHttpClient().newCall(Request.Builder().url(stub.server.baseUrl + "ulog/add_log").post(form).build()).execute().close()
    }

    /** The home header's collect button (the start's main screen); returns the favourites' fragment. */
    private fun openFavourites(): CollectFragment {
        // Reaches CollectActivity only when logged in; a guest's tap starts LoginActivity instead,
        // as the first test checks.
        AppKit.startMain().findViewById<View>(R.id.iv_collect).performClick()
        val activity = AppKit.started(CollectActivity::class.java)
        // single() fails the test if the activity holds no CollectFragment or more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance<CollectFragment>().single()
    }

    /** The player the last tap opened, and the video it was asked for. */
    private fun played(): String = shadowOf(app).nextStartedActivity.let {
        // nextStartedActivity removes the oldest unread start intent, so each call inspects a new
        // start; the id comes back as a string, e.g. "6".
        assertEquals(PlayerActivity::class.java.name, it.component!!.className)
        it.getStringExtra("KEY_VOD_ID")!!
    }

    /**
     * All these extensions assume the fragment's view exists (view!!).
     */
    private val CollectFragment.list get() = view!!.findViewById<RecyclerView>(R.id.listview)
    /**
     * Names come from the view model rather than the screen, so they include rows not laid out
     * yet; value!! requires a page to have arrived.
     */
    private fun CollectFragment.names() = viewModel.items.value!!.map { it.data.name }
    private fun CollectFragment.text(id: Int) = view!!.findViewById<TextView>(id).text.toString()
    /**
     * Every tap is followed by idle so its follow-up work settles before the next read.
     */
    private fun CollectFragment.tap(id: Int) { view!!.findViewById<View>(id).performClick(); AppKit.idle(100) }
    private fun CollectFragment.tapRow(name: String) { AppKit.clickRow(list, name); AppKit.idle(100) }
    /**
     * Deleting goes through the count label and then the confirmation dialog; the edit test also
     * calls it with nothing checked and expects only a toast.
     */
    private fun CollectFragment.confirmDelete() {
        tap(R.id.tvSelectCount)
        AppKit.confirm("确定要删除吗？")
    }

    @Test
    fun theFavouritesOpenBehindTheLoginPageOnBy20AndPlay() {
        AppKit.startMain().findViewById<View>(R.id.iv_collect).performClick()
        // The assertion reads only the started intent, so the login screen itself is never driven.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        AppKit.login()
        // Ids 6 and 9 are left out because the seed already holds them for user 1 (they play as
        // "6" and "9" below), so 23 added plus 2 seeded make the 25.
        favour(*(1..25).filter { it != 6 && it != 9 }.toIntArray()) // 25 in all
        val favourites = openFavourites()
        // Waiting for exactly 20 also checks the first page's size.
        AppKit.waitFor { favourites.viewModel.items.value!!.size == 20 }
        assertEquals("我的收藏", favourites.text(R.id.tv_head_title))

        AppKit.row(favourites.list, 20) // the end of page 1 asks for page 2
        AppKit.waitFor { favourites.viewModel.items.value!!.size == 25 }
        // The two seeded favourites end the list, after all 23 added in this test.
        assertEquals(listOf("火种少年", "长安夜话"), favourites.names().takeLast(2))
        // 25 distinct names show that page 2 repeated nothing from page 1.
        assertEquals(25, favourites.names().toSet().size)
        // Positions are 0-based: row 24 is the last favourite, so row 25 is the end-of-list
        // footer.
        assertTrue(AppKit.texts(AppKit.row(favourites.list, 25)).contains("没有更多了"))

        // A row's texts read name, episode label, then update badge.
        assertEquals(listOf("长安夜话", "更新至6集", "有更新"), AppKit.texts(AppKit.row(favourites.list, 24)))
        favourites.tapRow("长安夜话")
        assertEquals("6", played())
    }

    @Test
    fun editModeSelectsAllAndDeletesTheCheckedOnTheServer() {
        AppKit.loadConfig()
        AppKit.login()
        favour(1)
        val favourites = openFavourites()
        // Three rows: the two seeded favourites plus video 1.
        AppKit.waitFor { favourites.viewModel.items.value!!.size == 3 }
        // tv_head_action toggles edit mode; its label reads 取消 while editing and returns to 编辑
        // once a delete completes.
        favourites.tap(R.id.tv_head_action)
        assertEquals("取消", favourites.text(R.id.tv_head_action))
        favourites.confirmDelete() // nothing checked yet
        assertEquals("请先选择要删除的视频", CommentKit.toast())

        favourites.tapRow("星际归途")
        favourites.tapRow("长安夜话")
        assertEquals(null, shadowOf(app).nextStartedActivity) // a tap in edit mode only checks
        // The select label and count are joined so one assertion checks both: 全选 with 2 checked.
        assertEquals("全选 删除（2）", favourites.text(R.id.tvSelect) + " " + favourites.text(R.id.tvSelectCount))
        favourites.confirmDelete()
        // Waits on the view model until the server delete has refreshed the list to the one
        // unchecked favourite.
        AppKit.waitFor { favourites.names() == listOf("火种少年") }
        assertEquals("编辑", favourites.text(R.id.tv_head_action))

        favourites.tap(R.id.tv_head_action)
        // Select-all flips its own label to 取消全选 and checks the one remaining row.
        favourites.tap(R.id.tvSelect)
        assertEquals("取消全选 删除（1）", favourites.text(R.id.tvSelect) + " " + favourites.text(R.id.tvSelectCount))
        favourites.confirmDelete()
        // With the last favourite deleted, the list is empty and shows its empty-state text.
        AppKit.waitFor { favourites.names().isEmpty() && "暂无数据" in AppKit.texts(favourites.list) }
    }

    /**
     * Selects the user home's second tab; the idle lets that tab's CollectFragment2 attach and
     * build its view before the lookup.
     */
    private fun UserHomeActivity.favourites(): RecyclerView {
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        AppKit.idle(100)
        val grid = supportFragmentManager.fragments.filterIsInstance<CollectFragment2>().single()
        return grid.view!!.findViewById(R.id.listview)
    }

    @Test
    fun aUsersHomeShowsTheirFavouritesReadOnly() {
        AppKit.loadConfig()
        AppKit.login()
        // This link opens the logged-in user's own home.
        AppKit.meTab().findViewById<View>(R.id.tv_to_user_home).performClick()
        val own = AppKit.started(UserHomeActivity::class.java).favourites()
        AppKit.waitFor { "长安夜话" in AppKit.texts(own) }
        // Each row reads label then name; the own list holds the two seeded favourites, then the
        // footer.
        assertEquals(listOf("更新至4集", "火种少年", "更新至6集", "长安夜话", "没有更多了"), AppKit.texts(own))
        AppKit.clickRow(own, "火种少年")
        // Rows stay tappable in the read-only list: this one plays video 9.
        assertEquals("9", played())

        UserHomeActivity.start(own.context, 2) // as a commenter's avatar opens it
        // With id 2 the home belongs to another user, whose list shows only that user's single
        // favourite.
        val theirs = AppKit.started(UserHomeActivity::class.java).favourites()
        AppKit.waitFor { "星际归途" in AppKit.texts(theirs) }
        assertEquals(listOf("HD", "星际归途", "没有更多了"), AppKit.texts(theirs))
    }
}
