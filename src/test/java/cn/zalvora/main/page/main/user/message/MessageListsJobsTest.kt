/*
 * Drives the message hub's list screens against the stub server: fans and follows, likes and
 * system notices. Each test enters through tapHub or open, which log in and click one hub row,
 * then takes the screen's RecyclerView with list, waits on it with shows, and reads or clicks rows
 * through rows and row. Edit mode is switched from the head action, rows are selected by clicking
 * them, and deletion goes through tvSelectCount and then AppKit.confirm; after that the test waits
 * for the list to change. Rows are compared by position, so the assertions depend on the seed's
 * order.
 */
package cn.zalvora.main.page.main.user.message

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.user_home.MessageDetailsActivity
import cn.zalvora.main.page.main.user.user_home.MyMessageActivity2
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity
import com.google.android.material.tabs.TabLayout
import com.welvovel.base.ui.BaseRefreshFragment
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
 * The lists behind the message hub: fans and follows, likes and system notices. Seed: 小明 follows
 * 影迷小红; 影迷小红 and 追剧达人 follow 小明; both liked a comment of his.
 */
@RunWith(RobolectricTestRunner::class)
class MessageListsJobsTest {
    @get:Rule
    val stub = StubServerRule()

    /** Logs in and taps the hub row [row]. */
    private fun tapHub(row: Int) {
        // Runs config, then login, then the me tab's message icon, as a person would; row is
        // clicked on the hub screen that the icon started.
        AppKit.loadConfig()
        AppKit.login()
        AppKit.meTab().findViewById<View>(R.id.iv_user_msg).performClick()
        AppKit.started(MyMessageActivity2::class.java).findViewById<View>(row).performClick()
    }

    /** Logs in and opens the hub row [row]; returns the screen it started. */
    private fun <T : Activity> open(row: Int, cls: Class<T>): T {
        // The caller matches cls to the row: rl1 goes with MessageFansActivity and rl3 with
        // MessageUpActivity below.
        tapHub(row)
        return AppKit.started(cls)
    }

    /** Waits until [list] shows [text] and every load of its page has landed. */
    private fun FragmentActivity.shows(list: RecyclerView, text: String) = waitFor {
        // Picks the page by identity, as the fragment whose listview is this very RecyclerView, so
        // with two tab pages the matching view model is checked.
        val page = supportFragmentManager.fragments.filterIsInstance<BaseRefreshFragment<*, *>>()
            .first { it.view?.findViewById<View>(R.id.listview) === list }
        // Both checks are needed, because text can show while a page's other loads are still
        // pending.
        text in AppKit.texts(list) && AppKit.settled(page.viewModel)
    }

    /** The list of the [index]th fragment of a screen (a tab page or the one list). */
    private fun FragmentActivity.list(index: Int = 0): RecyclerView {
        // Idles first so that a tab switch's fragments exist; index follows the fragment manager's
        // order of BaseRefreshFragment instances, which the tests treat as tab order.
        AppKit.idle()
        return supportFragmentManager.fragments.filterIsInstance<BaseRefreshFragment<*, *>>()[index].requireView().findViewById(R.id.listview)
    }

    /** The texts of each row, laid out. */
    private fun rows(list: RecyclerView): List<List<String>> {
        AppKit.idle()
        // Only laid-out children are counted, so rows scrolled off screen are left out; in the
        // fans tab it[0] is the name and it[2] the follow button's text.
        return (0 until list.childCount).map { AppKit.texts(list.getChildAt(it)) }
    }

    private fun row(list: RecyclerView, text: String): View {
        AppKit.idle()
        // first throws NoSuchElementException when no laid-out row holds text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppKit.texts(it) }
    }

    private fun Activity.head() = findViewById<View>(R.id.tv_head_action)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun fansAndFollowsAreFollowedAndUnfollowedFromTheirTabs() {
        val screen = open(R.id.rl1, MessageFansActivity::class.java)
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("粉丝", "关注"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val fans = screen.list(0)
        screen.shows(fans, "追剧达人")
        // 追剧达人 comes first with 关注, because 小明 does not follow back; 影迷小红 shows 已关注, because 小明
        // follows her.
        assertEquals(listOf(listOf("追剧达人", "关注"), listOf("影迷小红", "已关注")), rows(fans).take(2).map { listOf(it[0], it[2]) })

        row(fans, "追剧达人").findViewById<View>(R.id.tv_gz).performClick() // follows back
        waitFor { ShadowToast.getTextOfLatestToast() == "关注成功" }
        // The toast alone does not prove the row changed, so the test also waits for the first
        // row's last text to turn into 已关注.
        waitFor { rows(fans)[0].last() == "已关注" }

        // Switches the pager before list(1), so that the follows page's fragment exists when it is
        // looked up.
        screen.findViewById<ViewPager2>(R.id.view_pager2).currentItem = 1
        val follows = screen.list(1)
        screen.shows(follows, "追剧达人")
        assertEquals(listOf("追剧达人", "影迷小红"), rows(follows).take(2).map { it[0] })
        row(follows, "影迷小红").findViewById<View>(R.id.tv_dgz).performClick() // unfollows
        waitFor { ShadowToast.getTextOfLatestToast() == "已取消关注" }
        // An unfollowed user leaves the follows list instead of only changing its button.
        waitFor { !AppKit.texts(follows).contains("影迷小红") }

        row(follows, "追剧达人").performClick() // outside edit mode nothing happens
        // A null nextStartedActivity means the click started nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun eachTabEditsAndDeletesItsOwnList() {
        val screen = open(R.id.rl1, MessageFansActivity::class.java)
        val fans = screen.list(0)
        screen.shows(fans, "追剧达人")
        row(fans, "追剧达人").performClick()
        // User 3 is 追剧达人 in the seed.
        assertEquals(3, AppKit.started(UserHomeActivity::class.java).mViewModel.userId) // not in edit mode: the fan's home

        // The head action switches edit mode, and its label becomes 取消 while editing.
        screen.head().performClick()
        assertEquals("取消", screen.text(R.id.tv_head_action))
        screen.findViewById<View>(R.id.tvSelectCount).performClick()
        AppKit.confirm()
        // Deleting with nothing selected only toasts; the message is the one the video lists also
        // use.
        assertEquals("请先选择要删除的视频", ShadowToast.getTextOfLatestToast())
        row(fans, "影迷小红").performClick()
        // Reads the count from the list's root view, the same window as the screen.
        assertEquals("删除（1）", fans.rootView.findViewById<TextView>(R.id.tvSelectCount).text.toString())
        screen.findViewById<View>(R.id.tvSelectCount).performClick()
        AppKit.confirm()
        // Only the selected 影迷小红 is removed, and the screen leaves edit mode afterwards.
        waitFor { AppKit.texts(fans).let { "追剧达人" in it && "影迷小红" !in it } }
        assertEquals("编辑", screen.text(R.id.tv_head_action))

        screen.findViewById<ViewPager2>(R.id.view_pager2).currentItem = 1
        val follows = screen.list(1)
        screen.shows(follows, "影迷小红")
        screen.head().performClick() // now the follow list's edit mode
        // Searches from the page's own root, because findViewById on the whole screen returns the
        // first rlEdit in the tree, which may belong to the fans tab.
        val bar = (follows.parent.parent as View).findViewById<View>(R.id.rlEdit)
        assertEquals(View.VISIBLE, bar.visibility)
        bar.findViewById<View>(R.id.tvSelect).performClick()
        bar.findViewById<View>(R.id.tvSelectCount).performClick()
        AppKit.confirm()
        // Select all followed by delete empties the list, which then shows 暂无数据.
        waitFor { AppKit.texts(follows).contains("暂无数据") }
    }

    @Test
    fun likesAreListedAndDeletedAll() {
        val screen = open(R.id.rl3, MessageUpActivity::class.java)
        val list = screen.list()
        screen.shows(list, "影迷小红")
        // Likes are listed with 追剧达人 before 影迷小红.
        assertEquals(listOf("追剧达人", "影迷小红"), rows(list).take(2).map { it[0] })
        // The avatar, not the row, opens the liker's home.
        row(list, "追剧达人").findViewById<View>(R.id.iv_image).performClick()
        assertEquals(3, AppKit.started(UserHomeActivity::class.java).mViewModel.userId)

        screen.head().performClick()
        screen.findViewById<View>(R.id.tvSelect).performClick()
        // Select all relabels itself to 取消全选 and counts both likes.
        assertEquals(listOf("取消全选", "删除（2）"), listOf(screen.text(R.id.tvSelect), screen.text(R.id.tvSelectCount)))
        screen.findViewById<View>(R.id.tvSelectCount).performClick()
        AppKit.confirm()
        waitFor { AppKit.texts(list).contains("暂无数据") }
        assertEquals("编辑", screen.text(R.id.tv_head_action))
    }

    @Test
    fun aNoticeIsReadInItsDetailsAndDeleted() {
        tapHub(R.id.rl4)
        // Captures the intent and builds the screen itself, keeping a controller so that the
        // screen can later be paused and resumed.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SystemMessageActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(SystemMessageActivity::class.java, intent).setup()
        val screen = controller.get()
        val list = screen.list()
        screen.shows(list, "系统升级通知")
        // Both notices start out with their is_show dot visible, which marks them unread.
        fun unread() = (0 until 2).map { list.getChildAt(it).findViewById<View>(R.id.is_show).visibility == View.VISIBLE }
        assertEquals(listOf(true, true), unread())

        AppKit.clickRow(list, "新功能上线")
        val details = AppKit.started(MessageDetailsActivity::class.java)
        assertEquals(listOf("消息详情", "新功能上线"), AppKit.texts(details).take(2))
        assertEquals("短剧频道上线啦，快去看看吧！", details.text(R.id.tv_msg_content))
        waitFor { details.mViewModel.submitting.value == false } // marked read
        // Resuming the list screen lets it reload, so that the read state shows.
        controller.pause().resume()
        // Only the opened notice loses its dot.
        waitFor { unread() == listOf(false, true) }

        screen.head().performClick()
        AppKit.idle()
        // In edit mode a row click selects the row instead of opening it.
        AppKit.clickRow(list, "系统升级通知")
        screen.findViewById<View>(R.id.tvSelectCount).performClick()
        AppKit.confirm()
        waitFor { !AppKit.texts(list).contains("系统升级通知") }
        // The size filter drops rows with a single text, such as a footer, and leaves the notice
        // rows.
        assertEquals(listOf("新功能上线"), rows(list).filter { it.size > 1 }.map { it[0] })
    }
}
