package com.zalvora.video

import android.content.Intent
import android.view.View
import app.player.listener.PromptDialog
import cn.zalvora.main.page.login.LoginActivity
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
import stubserver.StubServer
import testkit.AppKit
import testkit.StubServerRule

/** A video that fails to load: the prompt, leaving, and its feedback choice (login first, then the feedback page). */
@RunWith(RobolectricTestRunner::class)
class PlayErrorTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The player for [intent] while the server can't be reached: its prompt, once shown. */
    private fun failing(intent: Intent): Pair<PlayerActivity, View> {
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val prompt = AppKit.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is PromptDialog && it.isShowing } }
        assertTrue(AppKit.texts(prompt.window!!.decorView).contains("视频加载失败，是否反馈给我们？"))
        shadowOf(app).clearNextStartedActivities() // the storage permission request of a player without history
        return player to prompt.window!!.decorView
    }

    @Test
    fun aVideoThatFailsToLoadOffersToLeaveOrToReportContentError() {
        val film = PlayerKit.homeIntent("星际归途")
        stub.server.stop() // the connection drops after the lists came
        val (left, prompt) = failing(film)
        prompt.findViewById<View>(R.id.tv_close).performClick()
        assertTrue(left.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)

        val (guest, guestPrompt) = failing(film)
        guestPrompt.findViewById<View>(R.id.tv_enter).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(guest.isFinishing)

        stub.server = StubServer.start() // back online: log in, pick a series, lose the connection again
        AppKit.login()
        val series = PlayerKit.homeIntent("长安夜话")
        stub.server.stop()
        val (player, userPrompt) = failing(series)
        userPrompt.findViewById<View>(R.id.tv_enter).performClick()
        val feedback = shadowOf(app).nextStartedActivity
        assertEquals("cn.zalvora.main.page.feedback.FeedbackActivity", feedback.component!!.className)
        assertEquals(listOf("6", "内容错误", 0), listOf(feedback.getStringExtra("void"), feedback.getStringExtra("feed_title"), feedback.getIntExtra("type", -1)))
        assertTrue(player.isFinishing)
    }
}
