/*
 * Drives the feedback flow through the app's own screens against the stub server. The me tab opens
 * the type chooser, and a chosen row opens FeedbackActivity. Submit then either asks the reward-ad
 * question of ad position 7, or sends at once when that position's status is 0. Each test first
 * loads the config and logs in. The helpers adDialog and records are shared: the first finds the
 * showing ad question, and the second opens the records screen and waits for a text. A sent note
 * shows up as the content field being cleared.
 */
package cn.zalvora.main.page.feedback

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import com.welvovel.base.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * Feedback: the type chooser, the form behind the reward ad of position 7, and
 * the records. Seed: 小明 has two records, one answered.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest {
    /**
     * JUnit makes a new test instance, and so a new rule, for each test method; the assertions
     * rely on the server's seeded records.
     */
    @get:Rule
    val stub = StubServerRule()

    private fun FeedbackActivity.content() = findViewById<EditText>(R.id.et_content)

    /** The ad question the submit tap asked, if one is showing. */
    private fun adDialog(): Dialog? {
        // Idles first, so a dialog posted by the tap is already showing. Only a showing dialog
        // with a showAd view counts, and the last one wins. Null means no question, which the
        // negative checks use.
        AppKit.idle()
        return ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.showAd) != null }
    }

    /** The records screen, opened from the form's head bar, with [text] listed. */
    private fun records(form: FeedbackActivity, text: String): FeedbackListActivity {
        form.findViewById<View>(R.id.tv_head_action).performClick()
        // The records screen is taken from the activity the head-bar tap started.
        val records = AppKit.started(FeedbackListActivity::class.java)
        // The list loads asynchronously, so the helper returns only once the given text, for
        // example the new note, is listed.
        waitFor { AppKit.texts(records).contains(text) }
        return records
    }

    @Test
    fun feedbackOfAChosenTypeIsSentAfterTheRewardAdAndListedInTheRecords() {
        AppKit.loadConfig()
        AppKit.login()
        AppKit.meTab().findViewById<View>(R.id.ll_feedback).performClick()
        val types = AppKit.started(FeedbackActivity1::class.java)
        AppKit.idle()
        // Only the first four texts of the chooser are checked, in order; tapping 播放卡顿 is then
        // expected to give feedbackType 2.
        assertEquals(listOf("留言反馈", "内容错误", "声音画面不一致", "播放卡顿"), AppKit.texts(types).take(4))
        AppKit.clickRow(types.findViewById<RecyclerView>(R.id.recycle), "播放卡顿")
        val form = AppKit.started(FeedbackActivity::class.java)
        assertEquals(2, form.feedbackType)

        form.content().setText("第3集卡住了")
        form.findViewById<View>(R.id.tv_submit).performClick()
        // The !! fails the test here if submit sent the text without asking about the ad.
        val ad = adDialog()!!
        assertEquals("为了我们持续不断的生存，需要您观看一段广告在提交", ad.findViewById<TextView>(R.id.message).text.toString())
        ad.findViewById<View>(R.id.showAd).performClick()
        assertFalse(ad.isShowing)
        assertEquals("第3集卡住了", form.content().text.toString()) // nothing sent while the ad plays
        waitFor { form.content().text.isEmpty() } // the reward arrived, then the note was sent
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())

        val records = records(form, "第3集卡住了")
        assertEquals(listOf("记录", "播放卡顿", "第3集卡住了"), AppKit.texts(records).take(3))
        // Uses containsAll because the order of the seeded records on the screen is not asserted:
        // one is of type 其他, one carries a reply.
        assertTrue(AppKit.texts(records).containsAll(listOf("其他", "希望增加倍速播放", "第七个房间第3集播放卡顿", "已修复，感谢反馈！")))
    }

    @Test
    fun emptyTextAndACancelledAdSendNothing() {
        AppKit.loadConfig()
        AppKit.login()
        val form = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        form.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请输入提交内容", ShadowToast.getTextOfLatestToast())
        // Empty text is stopped by the toast before any ad question appears.
        assertEquals(null, adDialog())

        form.content().setText("不想看广告")
        form.findViewById<View>(R.id.tv_submit).performClick()
        // Cancel closes the question and leaves the text in place.
        adDialog()!!.findViewById<View>(R.id.cancel).performClick()
        assertEquals(null, adDialog())
        assertEquals("不想看广告", form.content().text.toString())
        // The wait is on a seeded note, so the check runs against a loaded list that lacks the
        // cancelled text.
        assertFalse(AppKit.texts(records(form, "希望增加倍速播放")).contains("不想看广告"))
    }

    @Test
    fun withTheAdPositionOffTheTextGoesStraightOut() {
        AppKit.loadConfig()
        AppKit.login()
        // Copies the config with position 7's status set to 0, keeping the other entries. This is
        // done after loadConfig and before the form is built.
        AppConfig.configBean = AppConfig.configBean!!.let { c ->
            c.copy(ad_list = c.ad_list.map { if (it.position == 7) it.copy(status = 0) else it })
        }
        val form = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        form.findViewById<View>(R.id.rb_function).performClick() // 功能建议
        assertEquals(2, form.feedbackType)
        form.content().setText("希望支持投屏")
        form.findViewById<View>(R.id.tv_submit).performClick()
        // With the position off, no question is shown, and the cleared field shows the text went
        // straight out.
        assertEquals(null, adDialog())
        waitFor { form.content().text.isEmpty() }
        records(form, "希望支持投屏")
    }
}
