/*
 * Drives the comment list of an opened video against the stub server and checks what its rows and
 * view model show. Each test loads the config, logs in or stays a guest, opens a video through
 * CommentKit, then reads rows of the list by adapter position with AppKit.texts. Posts, likes and
 * taps go through the views' own click handlers. Requests finish off the main thread, so the tests
 * wait on the fragment's view model LiveData (items, loading, commentUpResultLive) before
 * asserting. JUnit builds a new test instance for each test method, so each test gets a new
 * StubServerRule.
 */
package com.zalvora.video

import android.view.View
import android.widget.TextView
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity
import com.welvovel.base.AppConfig
import com.zalvora.video.CommentKit.list
import com.zalvora.video.CommentKit.row
import com.zalvora.video.CommentKit.write
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.StubServerRule

/**
 * The comments under a video (NewVideoDetailFragment in PlayerActivity, opened as the app opens a
 * video): the list with its counts and paging, posting and replying behind the login guard, likes,
 * and the commenter's home. Seed: video 1 has 小明's comment (1 like, 2 replies) and 影迷小红's
 * (liked by 小明 and one other); video 6 has two comments.
 */
@RunWith(RobolectricTestRunner::class)
class CommentListTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, not a stored value, so each use reads the application Robolectric set up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Checks that a guarded action started LoginActivity with isPlay set to true.
     * nextStartedActivity takes the intent off Robolectric's queue, so each call checks the next
     * start rather than the same one again.
     */
    private fun startedLogin() {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isPlay", false))
    }

    /**
     * The 21 posted comments fill the first page of 20, and page 2 brings the 21st plus the two
     * seeded ones: 20 + 3 = 23 items. Row positions run one past the item index (row 1 is the
     * first comment in the other tests), so the seeded comments sit at rows 22 and 23 and the
     * footer at 24.
     */
    @Test
    fun theCommentsShowWithTheirCountsAndPageOnBy20() {
        AppKit.loadConfig()
        AppKit.login()
        // Numbered from 1 by it + 1; they come ahead of the seeded comments, which show last once
        // page 2 loads.
        repeat(21) { CommentKit.post(stub.server, "1", "第${it + 1}条") }
        val detail = CommentKit.openVideo("1").mVideoInfoFragment
        val comments = list(detail.view!!)
        assertEquals(20, detail.viewModel.items.value!!.size)

        row(comments, 21) // the footer asks for page 2
        // Waits on the view model rather than the view, because the page 2 request completes
        // asynchronously.
        AppKit.waitFor { detail.viewModel.items.value!!.size == 23 }
        // The row's texts start with name, like count and body; after those come the reply count
        // and reply previews in the form name:text.
        val mine = AppKit.texts(row(comments, 22))
        assertEquals(listOf("小明", "1", "结尾有点仓促，但整体不错。"), mine.take(3))
        // containsAll leaves order and any other texts of the row unchecked; passing the list as
        // the message prints the whole row on failure.
        assertTrue(mine.toString(), mine.containsAll(listOf("2", "追剧达人:同意，配乐很好听。", "影迷小红:导演剪辑版会更完整吧")))
        assertEquals(listOf("影迷小红", "2", "特效太震撼了！"), AppKit.texts(row(comments, 23)).take(3))
        assertTrue(AppKit.texts(row(comments, 24)).contains("没有更多了"))
    }

    /**
     * Video 6 starts with two comments, so one new post makes three, and it appears at row 1,
     * above the seeded ones.
     */
    @Test
    fun aCommentAndAReplyArePostedAndShowInTheList() {
        AppKit.loadConfig()
        AppKit.login()
        val detail = CommentKit.openVideo("6").mVideoInfoFragment
        val comments = list(detail.view!!)

        // rl_comment opens the comment dialog; write enters the text in it, and the checks below
        // show that it is sent.
        detail.view!!.findViewById<View>(R.id.rl_comment).performClick()
        write("剧情紧凑，推荐")
        AppKit.waitFor { detail.viewModel.items.value!!.size == 3 }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        // A new comment's row has five texts: name, 0 likes, body, a relative time and 0 replies.
        // take(4) on the next row drops whatever follows its time.
        assertEquals(listOf("小明", "0", "剧情紧凑，推荐", "刚刚", "0"), AppKit.texts(row(comments, 1)))
        assertEquals(listOf("追剧达人", "0", "第三集的反转没想到", "2小时前"), AppKit.texts(row(comments, 2)).take(4))

        row(comments, 3).findViewById<View>(R.id.ll_comment).performClick() // 小明's older comment
        assertEquals("回复：小明", CommentKit.hint())
        write("谢谢捧场")
        // Item index 2 is row 3, one past the index as above; the wait ends when that item carries
        // one reply.
        AppKit.waitFor { detail.viewModel.items.value!![2]!!.comment_reply == 1 }
        val replied = AppKit.texts(row(comments, 3))
        assertTrue(replied.toString(), replied.containsAll(listOf("说书人的设定好新鲜", "1", "小明:谢谢捧场")))
    }

    /**
     * As a guest, each of the three entry points (the comment bar, tapping a comment, its like)
     * starts login instead of acting, and no CommentDialog is shown.
     */
    @Test
    fun postingNeedsALoginAndSomeText() {
        AppKit.loadConfig()
        val detail = CommentKit.openVideo("6").mVideoInfoFragment
        val comments = list(detail.view!!)
        detail.view!!.findViewById<View>(R.id.rl_comment).performClick()
        startedLogin()
        row(comments, 1).findViewById<View>(R.id.ll_comment).performClick()
        startedLogin()
        row(comments, 1).findViewById<View>(R.id.tv_live).performClick()
        startedLogin()
        assertTrue(ShadowDialog.getShownDialogs().none { it is app.player.listener.CommentDialog })

        AppKit.login()
        detail.view!!.findViewById<View>(R.id.rl_comment).performClick()
        // Whitespace-only text counts as empty: a toast is shown and the dialog stays open.
        val dialog = write("   ")
        assertEquals("评论内容不能为空", CommentKit.toast())
        assertTrue(dialog.isShowing)
        // The refresh reloads from the server, so still having two items shows that the refused
        // post never reached it.
        detail.viewModel.refresh()
        AppKit.waitFor { detail.viewModel.loading.value == false }
        assertEquals(2, detail.viewModel.items.value!!.size)
    }

    /**
     * An unliked comment goes from 1 to 2 likes and a liked one from 2 to 1. After a refresh,
     * comment_up and is_up come back as the server stored them.
     */
    @Test
    fun aLikeTogglesWithItsCountAndTheServerKeepsIt() {
        AppKit.loadConfig()
        AppKit.login()
        val detail = CommentKit.openVideo("1").mVideoInfoFragment
        val comments = list(detail.view!!)
        val likes = { position: Int -> row(comments, position).findViewById<TextView>(R.id.tv_live) }

        likes(1).performClick() // 小明 likes his own comment (liked by one so far)
        AppKit.waitFor { detail.viewModel.commentUpResultLive.value }
        assertEquals("2", likes(1).text.toString())
        // Cleared so the next wait sees the second like's result, not the first one's.
        detail.viewModel.commentUpResultLive.value = null
        likes(2).performClick() // and takes back his like of 影迷小红's
        AppKit.waitFor { detail.viewModel.commentUpResultLive.value }
        assertEquals("1", likes(2).text.toString())

        detail.viewModel.refresh()
        AppKit.waitFor { detail.viewModel.loading.value == false }
        val stored = detail.viewModel.items.value!!.map { it!!.comment_up to it.is_up }
        assertEquals(listOf(2 to 1, 1 to 0), stored)
    }

    /**
     * The avatar and the name both open UserHomeActivity with the commenter's user_id: row 2
     * belongs to user 2 and row 1 to user 1.
     */
    @Test
    fun tappingACommenterOpensTheirHome() {
        AppKit.loadConfig()
        val comments = list(CommentKit.openVideo("1").mVideoInfoFragment.view!!)
        row(comments, 2).findViewById<View>(R.id.iv_avatar).performClick()
        val theirs = shadowOf(app).nextStartedActivity
        assertEquals(UserHomeActivity::class.java.name, theirs.component!!.className)
        assertEquals(2, theirs.getIntExtra("user_id", 0))
        // Built from the captured intent, so the home page loads its own data from the stub; for a
        // guest, no toast appears.
        val guestVisit = Robolectric.buildActivity(UserHomeActivity::class.java, theirs).setup().get()
        AppKit.waitFor { guestVisit.findViewById<TextView>(R.id.tv_user_name).text.toString() == "影迷小红" }
        assertNull(CommentKit.toast())

        AppKit.login() // 小明, whose own profile says 男
        row(comments, 1).findViewById<View>(R.id.tv_username).performClick()
        assertEquals(1, shadowOf(app).nextStartedActivity.getIntExtra("user_id", 0))
        // Built again from the first intent (user 2) while logged in; the final check shows the
        // visit leaves the logged-in user's own profile data unchanged.
        val visit = Robolectric.buildActivity(UserHomeActivity::class.java, theirs).setup().get()
        AppKit.waitFor { visit.findViewById<TextView>(R.id.tv_user_name).text.toString() == "影迷小红" }
        assertEquals("男", AppConfig.loginData!!.user_sex)
    }
}
