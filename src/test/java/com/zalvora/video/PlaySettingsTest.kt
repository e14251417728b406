/*
 * Checks that play settings reach the running player and are kept: the fullscreen more dialog sets
 * speed, scale ratio and the opening and ending skips. A PlaySettingFragment, added to the player
 * by hand, takes the same ending skip and the speed. Each test opens a PlayerActivity from a home
 * list and waits until it plays. It then drives views and reads back the video view, the control
 * texts and the preferences mVideoHead and mVideoEnd. The second player opened in the first test
 * shows that the skips and the reached position outlive the first activity.
 */
package com.zalvora.video

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.DisplayUtils
import com.zalvora.video.PlayerKit.media
import com.zalvora.video.PlayerKit.vm
import com.zalvora.video.PlayerKit.waitPlaying
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.StubServerRule
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/** Play settings (the fullscreen "more" dialog and the settings panel): speed, ratio, skipping the opening and the ending. */
@RunWith(RobolectricTestRunner::class)
class PlaySettingsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Polls through AppKit.waitFor, so a dialog whose row text is not shown yet is tried again
     * instead of failing the test.
     */
    private fun dialogView(text: String) = AppKit.waitFor { PlayerKit.view(ShadowDialog.getLatestDialog().window!!.decorView, text) }

    /**
     * Reads getLatestDialog twice after the row click, so the input dialog must be the newest one
     * shown when the text is set and confirmed.
     */
    private fun enterSeconds(row: View, seconds: String) {
        row.performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et).setText(seconds)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_quit).performClick()
    }

    /**
     * Returns the newest shown dialog after the click on the fullscreen controller's moreText.
     */
    private fun more(player: PlayerActivity): android.app.Dialog {
        player.player!!.moreText.performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun speedRatioAndSkipsChosenInFullscreenAreAppliedAndTheSkipsKept() {
        val intent = PlayerKit.homeIntent("长安夜话")
        val controller = PlayerKit.open(intent)
        val player = controller.get()
        waitPlaying(player, media(6, 1))
        player.player!!.findViewById<View>(R.id.iv_fullscreen).performClick()
        more(player)
        PlayerKit.tapRow(dialogView("2.0X"))
        assertEquals(2.0f, player.videoView.speed)
        assertEquals("2.0X", player.player!!.speedText.text.toString())
        more(player)
        PlayerKit.tapRow(dialogView("4:3"))
        // Reads the private field mCurrentScreenScaleType of BaseVideoView by reflection so it can
        // be compared with SCREEN_SCALE_4_3.
        val scale = BaseVideoView::class.java.getDeclaredField("mCurrentScreenScaleType").apply { isAccessible = true }
        assertEquals(VideoView.SCREEN_SCALE_4_3, scale.get(player.videoView))

        val dialog = more(player)
        // Both rows come from the same open dialog: 2 s goes in as the opening skip (ll_pt) and 3
        // s as the ending skip (ll_pw). Both values land in the preferences read on the next line.
        enterSeconds(dialog.findViewById(R.id.ll_pt), "2")
        enterSeconds(dialog.findViewById(R.id.ll_pw), "3")
        assertEquals(listOf(2, 3), listOf("mVideoHead", "mVideoEnd").map { DisplayUtils.getPreference<Int>(RuntimeEnvironment.getApplication(), it, 0) })
        dialog.dismiss()

        // the next episode starts past its opening and hands over 3 s before its end
        val states = ArrayList<Int>()
        // Records every play state so the test can show that episode 2 never reports
        // STATE_PLAYBACK_COMPLETED: the 3-second ending skip moves on to episode 3 first.
        player.videoView.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) { states.add(playState) }
        })
        player.player!!.findViewById<View>(R.id.tv_next).performClick()
        waitPlaying(player, media(6, 2))
        // 2000 ms is the 2-second opening skip, so the episode must have started at or past it.
        assertTrue(player.videoView.currentPosition >= 2000)
        waitPlaying(player, media(6, 3))
        assertFalse(states.contains(VideoView.STATE_PLAYBACK_COMPLETED))
        // back leaves full screen first, then the player
        player.onBackPressed()
        assertFalse(player.videoView.isFullScreen || player.isFinishing)
        // Presses back a second time and takes the activity through pause, stop and destroy, so
        // the player opened next has no live activity to share state with.
        PlayerKit.leave(controller)

        val again = PlayerKit.open(intent).get()
        // These indices come from the first activity's run, because this activity was built fresh
        // from the same intent.
        assertEquals(listOf(2, 3), listOf(again.vm.urlIndexLive.value, again.vm.playFromIndexLive.value))
        again.player!!.findViewById<View>(R.id.iv_fullscreen).performClick()
        val kept = more(again)
        // A fresh more dialog shows the stored skips as bare numbers, while the settings panel in
        // the next test shows its skip with a 秒 suffix.
        assertEquals(listOf("2", "3"), listOf(R.id.tv_head, R.id.tv_end).map { kept.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun theSettingsPanelTakesUpTo180SecondsAndOpensTheSpeedList() {
        val player = PlayerKit.open(PlayerKit.homeIntent("星际归途")).get()
        waitPlaying(player, media(1, 1))
        // no control of the app opens this panel; it is hosted as the other panels are
        val panel = PlaySettingFragment()
        // commitNow runs the transaction synchronously, so the fragment's view exists and
        // requireView on the next line does not throw.
        player.supportFragmentManager.beginTransaction().add(R.id.fl_detail_container, panel).commitNow()
        val root = panel.requireView()

        // An empty entry is refused with the toast 请输入秒数 and its input dialog stays the latest
        // one. The same dialog is then reused for 181 and for 180.
        enterSeconds(root.findViewById(R.id.ll_pw), "")
        AppKit.waitFor { ShadowToast.getTextOfLatestToast() == "请输入秒数" }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et).setText("181")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_quit).performClick()
        AppKit.waitFor { ShadowToast.getTextOfLatestToast() == "秒数不得高于180" }
        // 181 is one over the limit, so the toast shows and the input stays open. 180, the limit
        // itself, is taken and stored as mVideoEnd.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et).setText("180")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_quit).performClick()
        assertEquals("180秒", root.findViewById<TextView>(R.id.tv_pw).text.toString())
        assertEquals(180, DisplayUtils.getPreference<Int>(RuntimeEnvironment.getApplication(), "mVideoEnd", 0))

        // ll_speed opens a speed list dialog. Picking 1.5X must update both the panel's text and
        // the video view's speed.
        root.findViewById<View>(R.id.ll_speed).performClick()
        PlayerKit.tapRow(dialogView("1.5X"))
        assertEquals("1.5X", root.findViewById<TextView>(R.id.tv_speed).text.toString())
        assertEquals(1.5f, player.videoView.speed)
    }
}
