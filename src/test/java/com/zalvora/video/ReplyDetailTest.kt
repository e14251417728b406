/*
 * Covers the replies of one comment in both hosts. One is the panel that PlayerActivity adds over
 * its constraint view when a comment's reply count is tapped. The other is
 * VideoDiscussDetailActivity, reached from a user's home feed. The tests that write first load the
 * config and log in. They then post replies at three levels (to the comment, to a reply, inside a
 * reply's children) with CommentKit.write, and wait on the view model's items before asserting on
 * the rendered rows. Likes are checked through the main count text and the toastStr value. The
 * last test taps the same controls as a guest and expects each tap to start LoginActivity.
 */
package com.zalvora.video

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.user.user_home.MyCommentFragment
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity
import com.zalvora.video.CommentKit.hint
import com.zalvora.video.CommentKit.list
import com.zalvora.video.CommentKit.row
import com.zalvora.video.CommentKit.write
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.StubServerRule

/**
 * The replies of one comment: in the player's panel (VideoDiscussDetailDialogFragment, opened from
 * the comment list through PlayerViewModel.showReply) and standalone (VideoDiscussDetailActivity,
 * opened from a user's home). Seed: 小明's comment on video 1 has 1 like and the replies of
 * 追剧达人 and 影迷小红; on video 6, 追剧达人's comment has one reply.
 */
@RunWith(RobolectricTestRunner::class)
class ReplyDetailTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** The comment list of [vodId]; taps the reply count of the comment at [position] and waits for the panel's replies. */
    private fun openPanel(vodId: String, position: Int): Pair<PlayerActivity, VideoDiscussDetailDialogFragment> {
        val player = CommentKit.openVideo(vodId)
        row(list(player.mVideoInfoFragment.view!!), position).findViewById<View>(R.id.tv_comment_num).performClick()
        // The panel counts as ready only once player.discussDialog exists and its items are
        // non-empty. commentNum can still be missing then, so it is awaited on its own before the
        // header counts are read.
        val panel = AppKit.waitFor { player.discussDialog?.takeIf { it.viewModel?.items?.value?.isNotEmpty() == true } }
        AppKit.waitFor { panel.viewModel.commentNum.value }
        return player to panel
    }

    /** Video 1's list → 小明's avatar → his home → the comment in his feed → its standalone reply detail. */
    private fun openStandalone(): Pair<VideoDiscussDetailActivity, VideoDiscussDetailFragment> {
        val player = CommentKit.openVideo("1")
        row(list(player.mVideoInfoFragment.view!!), 1).findViewById<View>(R.id.iv_avatar).performClick()
        // Robolectric does not launch started activities by itself, so each hop builds the next
        // activity from the intent the previous tap started.
        val home = Robolectric.buildActivity(UserHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val feed = AppKit.waitFor { home.supportFragmentManager.fragments.filterIsInstance<MyCommentFragment>().firstOrNull() }
        // The feed is ready at two items, and its row 1 is the comment opened next.
        AppKit.waitFor { feed.viewModel.items.value?.size == 2 }
        row(list(feed.view!!), 1).performClick()
        val detail = Robolectric.buildActivity(VideoDiscussDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val replies = AppKit.waitFor { detail.supportFragmentManager.fragments.filterIsInstance<VideoDiscussDetailFragment>().firstOrNull() }
        AppKit.waitFor { replies.viewModel.items.value?.isNotEmpty() == true && replies.viewModel.commentNum.value != null }
        return detail to replies
    }

    @Test
    fun thePlayersPanelShowsTheRepliesTakesNewOnesAndLikesAndCloses() {
        AppKit.loadConfig()
        AppKit.login()
        val (player, panel) = openPanel("1", 1)
        val root = panel.view!!
        // The panel's view is added into the player's constraint view rather than a separate
        // window.
        assertSame(player.findViewById<View>(R.id.constraint), root.parent)
        // The seed gives two replies, shown both in the 回复 count and as 评论 2. The main like count
        // starts at the seeded 1.
        assertEquals("回复(2)", text(root, R.id.tv_count))
        assertEquals("评论 2", text(root, R.id.tv_discuss_num))
        assertEquals("1", text(root, R.id.tv_live_main))
        val replies = list(root)
        assertEquals(listOf("追剧达人", "0", "同意，配乐很好听。"), AppKit.texts(row(replies, 0)).take(3))

        // The count already reads 2 right after the click, before the server's toast is awaited.
        root.findViewById<View>(R.id.tv_live_main).performClick()
        assertEquals("2", text(root, R.id.tv_live_main))
        assertEquals("点赞成功", AppKit.waitFor { panel.viewModel.toastStr.value })

        // Replying to a reply shows 评论：<its author> as the hint. Replying to a child shows
        // 回复：<that child's author>; here that is 小明, who wrote the child just posted.
        row(replies, 0).findViewById<View>(R.id.tv_comment_num).performClick()
        assertEquals("评论：追剧达人", hint())
        write("我也觉得")
        AppKit.waitFor { panel.viewModel.items.value!![0].sub.size == 1 }
        val children = row(replies, 0).findViewById<RecyclerView>(R.id.recycle)
        row(children, 0).findViewById<View>(R.id.tv_comment_num).performClick()
        assertEquals("回复：小明", hint())
        write("补一句")
        AppKit.waitFor { panel.viewModel.items.value!![0].sub.size == 2 }
        // The thread row must show the new child count 2 and both children, the nested one
        // prefixed with 回复 小明:.
        val thread = AppKit.texts(row(replies, 0))
        assertTrue(thread.toString(), thread.containsAll(listOf("2", "我也觉得", "回复 小明: 补一句")))

        // The bottom send button writes a top-level reply, so items grow to 3 and the header count
        // follows.
        root.findViewById<View>(R.id.tv_send_comment).performClick()
        write("楼里再说两句")
        AppKit.waitFor { panel.viewModel.items.value!!.size == 3 }
        assertEquals("回复(3)", text(root, R.id.tv_count))

        root.findViewById<View>(R.id.close).performClick()
        AppKit.waitFor { player.supportFragmentManager.fragments.none { it is VideoDiscussDetailDialogFragment } }
        assertNull(player.discussDialog)

        // Opening the same comment again through ll_recomment fetches commentNum anew: the server
        // now reports the 3 replies and 2 likes made above.
        row(list(player.mVideoInfoFragment.view!!), 1).findViewById<View>(R.id.ll_recomment).performClick()
        val again = AppKit.waitFor { player.discussDialog?.viewModel?.commentNum?.value }
        assertEquals(3 to 2, again.comment_num to again.up_num)
        // Back with the panel open closes only the panel, and the player keeps running.
        player.onBackPressed()
        assertNull(player.discussDialog)
        assertFalse(player.isFinishing)
    }

    @Test
    fun moreRepliesShowTwoThenAllHeldThenTheNextPage() {
        AppKit.loadConfig()
        AppKit.login()
        val (_, panel) = openPanel("6", 1)
        val reply = panel.viewModel.items.value!![0]
        // Posts 22 replies to the first reply straight to the stub server. After the refresh the
        // view model holds 20 of them, so the other two come with a later page.
        repeat(22) { CommentKit.post(stub.server, "6", "跟帖${it + 1}", reply.comment_id) }
        panel.viewModel.refresh()
        AppKit.waitFor { panel.viewModel.items.value!![0].sub.size == 20 }
        val replies = list(panel.view!!)
        val more = { row(replies, 0).findViewById<View>(R.id.tv_add_data) }
        val shown = { row(replies, 0).findViewById<RecyclerView>(R.id.recycle).adapter!!.itemCount }
        // Collapsed, the child list shows 2 of the 20 held. The first more tap shows all 20, and
        // the second loads the next page for 22 in all. After that the more button is GONE.
        assertEquals(2, shown())
        assertTrue(more().isShown)

        more().performClick()
        assertEquals(20, shown())
        more().performClick()
        AppKit.waitFor { panel.viewModel.items.value!![0].sub.size == 22 }
        assertEquals(22, shown())
        assertEquals(View.GONE, more().visibility)
    }

    @Test
    fun theStandaloneDetailFromAUsersHomeShowsTheRepliesTakesNewOnesAndLikes() {
        AppKit.loadConfig()
        AppKit.login()
        val (detail, replies) = openStandalone()
        // All texts of the detail activity in view order: title, author and comment body come
        // first, and the video title, reply count and like count appear among the rest.
        val texts = AppKit.texts(detail)
        assertEquals(listOf("评论详情", "小明", "结尾有点仓促，但整体不错。"), texts.take(3))
        assertTrue(texts.toString(), texts.containsAll(listOf("星际归途", "评论 2", "1")))
        val root = replies.view!!
        val list = list(root)
        assertEquals(listOf("追剧达人", "0", "同意，配乐很好听。"), AppKit.texts(row(list, 0)).take(3))

        root.findViewById<View>(R.id.tv_live_main).performClick()
        assertEquals("2", text(root, R.id.tv_live_main))
        assertEquals("点赞成功", AppKit.waitFor { replies.viewModel.toastStr.value })

        // Row 1 holds 影迷小红's reply. The nested reply to the new child then shows as 回复 小明:
        // followed by its text.
        row(list, 1).findViewById<View>(R.id.tv_comment_num).performClick()
        assertEquals("评论：影迷小红", hint())
        write("剪辑版什么时候出")
        AppKit.waitFor { replies.viewModel.items.value!![1].sub.size == 1 }
        row(row(list, 1).findViewById(R.id.recycle), 0).findViewById<View>(R.id.tv_comment_num).performClick()
        write("等官宣")
        AppKit.waitFor { replies.viewModel.items.value!![1].sub.size == 2 }
        assertTrue(AppKit.texts(row(list, 1)).contains("回复 小明: 等官宣"))
        root.findViewById<View>(R.id.tv_send_comment).performClick()
        write("再顶一下")
        AppKit.waitFor { replies.viewModel.items.value!!.size == 3 }

        // ll_video starts PlayerActivity with the comment's video id in KEY_VOD_ID.
        detail.findViewById<View>(R.id.ll_video).performClick()
        val play = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals("1", play.getStringExtra("KEY_VOD_ID"))

        // made again by the system (a rotation), the screen shows the same comment's replies
        val again = Robolectric.buildActivity(VideoDiscussDetailActivity::class.java, detail.intent).setup().recreate().get()
        val restored = AppKit.waitFor { again.supportFragmentManager.fragments.filterIsInstance<VideoDiscussDetailFragment>().singleOrNull()
            ?.takeIf { it.viewModel.items.value?.isNotEmpty() == true } }
        assertEquals(listOf("追剧达人", "0", "同意，配乐很好听。"), AppKit.texts(row(list(restored.view!!), 0)).take(3))
    }

    @Test
    fun writingOrLikingInAReplyDetailNeedsALogin() {
        AppKit.loadConfig()
        // No login here: both hosts are opened as a guest. Four controls are tapped in each: send,
        // the main like, a row's reply and a row's like.
        val (_, panel) = openPanel("1", 1)
        val (_, replies) = openStandalone()
        for (root in listOf(panel.view!!, replies.view!!)) {
            for (view in listOf(root.findViewById(R.id.tv_send_comment), root.findViewById(R.id.tv_live_main),
                    row(list(root), 0).findViewById<View>(R.id.tv_comment_num), row(list(root), 0).findViewById(R.id.tv_live))) {
                view.performClick()
                // nextStartedActivity removes the intent it returns, so each tap must start its
                // own LoginActivity for its check to pass.
                val next = shadowOf(app).nextStartedActivity
                assertEquals(LoginActivity::class.java.name, next?.component?.className)
            }
        }
        // The main like count keeps its seeded 1, so the guest tap changed nothing.
        assertEquals("1", text(panel.view!!, R.id.tv_live_main))
    }
}
