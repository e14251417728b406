/*
 * Checks the message hub and the comments screen against the stub server. hub opens
 * MyMessageActivity2 from the me tab's icon and waits until its view model has the message counts;
 * dotsShown then reads the four red dots in the same order as rows rl1 to rl4. One test checks
 * where each row leads, one checks that a dot clears once its kind is read, by opening the hub a
 * second time, and one runs the comments screen's edit, select and delete flow.
 */
package cn.zalvora.main.page.main.user.user_home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.message.MessageFansActivity
import cn.zalvora.main.page.main.user.message.MessageUpActivity
import cn.zalvora.main.page.main.user.message.SystemMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * The message hub and the comments others wrote to the user. Seed: 小明
 * has unread fans, a reply, likes and notices; 追剧达人 only replies (two, from 影迷小红) and notices.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCentreJobsTest {
    /**
     * The getter carries the rule annotation, which JUnit can see on a Kotlin property.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Dot order matches rows rl1 to rl4: fans, comments, likes, notices.
     */
    private val dots = intArrayOf(R.id.view_red1, R.id.view_red2, R.id.view_red3, R.id.view_red4)

    /** The hub as the me tab's message icon opens it, once its counts have come. */
    private fun hub(): MyMessageActivity2 {
        AppKit.meTab().findViewById<View>(R.id.iv_user_msg).performClick()
        val hub = AppKit.started(MyMessageActivity2::class.java)
        // Waits until messages has a value, since the dots are set from it.
        waitFor { hub.mViewModel.messages.value }
        return hub
    }

    private fun MyMessageActivity2.dotsShown() = dots.map { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun theHubDotsEachKindWithUnreadMessagesAndOpensItsList() {
        AppKit.loadConfig()
        AppKit.login()
        val hub = hub()
        assertEquals(listOf(true, true, true, true), hub.dotsShown())
        val rows = intArrayOf(R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4).map {
            hub.findViewById<View>(it).performClick()
            // nextStartedActivity is taken off the queue, so each click yields its own intent.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(listOf(MessageFansActivity::class, MessageCommentActivity::class, MessageUpActivity::class,
                SystemMessageActivity::class).map { it.java.name }, rows.map { it.component!!.className })
        // Fans and likes carry user_id 1; comments and notices have no such extra, so the default
        // 0 comes back.
        assertEquals(listOf(1, 0, 1, 0), rows.map { it.getIntExtra("user_id", 0) })
    }

    @Test
    fun aDotShowsOnlyWhileItsKindHasUnreadMessages() {
        AppKit.loadConfig()
        // Logs in as the second seed account, 追剧达人.
        AppKit.login("13800000003", "654321")
        val hub = hub()
        assertEquals(listOf(false, true, false, true), hub.dotsShown()) // no fans, no likes yet

        hub.findViewById<View>(R.id.rl2).performClick()
        val comments = AppKit.started(MessageCommentActivity::class.java)
        waitFor { AppKit.texts(comments).contains("评论了您：我也没想到！") }
        // Opening the hub again after reading the comments shows their dot cleared.
        assertEquals(listOf(false, false, false, true), hub().dotsShown())
    }

    @Test
    fun commentsAreListedSelectedAndDeleted() {
        AppKit.loadConfig()
        AppKit.login("13800000003", "654321")
        hub().findViewById<View>(R.id.rl2).performClick()
        val screen = AppKit.started(MessageCommentActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.listview)
        // Waits for the second comment and a settled view model, so that the list is complete.
        waitFor { AppKit.texts(list).contains("评论了您：导演剪辑版会更完整吧") && AppKit.settled(screen.mViewModel) }
        // 我也没想到！ is the first row, above 导演剪辑版会更完整吧.
        assertEquals(listOf("影迷小红", "评论了您：我也没想到！"), AppKit.texts(list.getChildAt(0)).take(2))
        assertEquals("编辑", AppKit.texts(screen)[1])

        screen.findViewById<View>(R.id.tv_head_action).performClick()
        val select = screen.findViewById<android.widget.TextView>(R.id.tvSelect)
        val delete = screen.findViewById<android.widget.TextView>(R.id.tvSelectCount)
        // texts(screen)[1] is the head action, which reads 取消 while in edit mode.
        assertEquals(listOf("取消", "全选", "删除（0）"), listOf(AppKit.texts(screen)[1], select.text, delete.text).map { "$it" })
        delete.performClick()
        AppKit.confirm() // nothing selected
        assertEquals("请先选择要删除的视频", ShadowToast.getTextOfLatestToast())

        select.performClick()
        // Select all selects both comments; a second tap clears them again.
        assertEquals(listOf("取消全选", "删除（2）"), listOf(select.text, delete.text).map { "$it" })
        select.performClick()
        assertEquals(listOf("全选", "删除（0）"), listOf(select.text, delete.text).map { "$it" })
        AppKit.idle()
        // Idles so that rows are laid out before one is clicked to select it.
        AppKit.clickRow(list, "评论了您：我也没想到！")
        assertEquals("删除（1）", delete.text.toString())
        delete.performClick()
        AppKit.confirm()
        waitFor { AppKit.texts(list).none { it == "评论了您：我也没想到！" } }
        // The remaining comment moves up into the first row.
        assertEquals(listOf("影迷小红", "评论了您：导演剪辑版会更完整吧"), AppKit.texts(list.getChildAt(0)).take(2))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rlEdit).visibility) // back out of edit mode

        list.getChildAt(0).findViewById<View>(R.id.iv_image).performClick() // the writer's home
        // The writer, 影迷小红, is user 2.
        assertEquals(2, AppKit.started(UserHomeActivity::class.java).mViewModel.userId)
    }
}
