package com.zalvora.video

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.ControlManager
import com.yanbo.lib_screen.manager.DeviceManager
import com.yanbo.lib_screen.manager.ControlManager.CastState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.StubServerRule

/**
 * Casting a video to a DLNA renderer from the player (the detail header's cast button, the device
 * list of CastDLNAFragment, the cast control view) through the lib_screen stand-in, whose one
 * renderer plays on this machine and reports its position once a second.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    @get:Rule
    val stub = StubServerRule()

    private val connected = "\u8fde\u63a5\u6210\u529f"
    private val disconnected = "\u8fde\u63a5\u5df2\u65ad\u5f00"

    private fun openDevices(player: PlayerActivity): View {
        player.mVideoInfoFragment.headerView.findViewById<View>(R.id.tv_cast).performClick()
        return AppKit.waitFor { player.castFragment?.view }
    }

    private fun devices(panel: View) = panel.findViewById<RecyclerView>(R.id.rv_devices)

    /** The bar's position after two more of the renderer's once-a-second readings. */
    private fun settled(bar: SeekBar): Int {
        Thread.sleep(2000)
        AppKit.idle(300)
        return bar.progress
    }

    @Test
    fun aVideoIsCastToTheRendererPlayedPausedSeekedToItsNextEpisodeAndTakenBack() {
        AppKit.loadConfig()
        val player = opened(CastKit.open())
        CastKit.waitPlaying(player, 1)

        val panel = openDevices(player)
        AppKit.waitFor { devices(panel).childCount == 1 }
        assertEquals(listOf("选择投屏设备", "Media Renderer (robolectric)"), AppKit.texts(panel))
        devices(panel).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(connected, CommentKit.toast())
        assertFalse(player.videoView.isPlaying)
        val item = ClingManager.getInstance().remoteItem
        assertEquals(listOf("云上小镇", "10", "佚名", CastKit.media(1)), listOf(item.title, item.id, item.creator, item.url))
        // pausing before the renderer has taken the video is only told to wait
        assertEquals(CastState.TRANSITIONING, ControlManager.getInstance().state)
        player.castControlView.pauseImage.performClick()
        assertEquals("正在连接设备，稍后操作", ShadowToast.getTextOfLatestToast())

        // the control view follows the renderer's position events
        val control = player.castControlView
        assertEquals(View.VISIBLE, control.visibility)
        assertEquals("Media Renderer (robolectric)", control.titleText.text.toString())
        AppKit.waitFor { control.progressBar.max == 120 && control.progressBar.progress >= 2 }
        assertEquals(CastState.PLAYING, ControlManager.getInstance().state)
        assertTrue(control.dateText.text.toString(), control.dateText.text.matches(Regex("00:0\\d/02:00")))

        control.pauseImage.performClick()
        AppKit.waitFor { ControlManager.getInstance().state == CastState.PAUSED }
        AppKit.waitFor { shadowOf(control.pauseImage.drawable).createdFromResId == R.mipmap.ic_av_play2 }
        val pausedAt = settled(control.progressBar)
        assertEquals(pausedAt, settled(control.progressBar))
        control.pauseImage.performClick()
        AppKit.waitFor { control.progressBar.progress > pausedAt }

        // a seek to ten seconds before the end starts the next episode on the renderer, on the reading
        // of exactly that second; sought again only once a later reading shows a busy main thread
        // merged that one away (a second seek while the next episode loads would start two)
        for (attempt in 1..3) {
            if (player.mViewModel.playIndex == 1) break
            control.progressBar.progress = 110
            shadowOf(control.progressBar).onSeekBarChangeListener.onStopTrackingTouch(control.progressBar)
            AppKit.waitFor { player.mViewModel.playIndex == 1 || control.progressBar.progress > 110 }
        }
        AppKit.waitFor { ClingManager.getInstance().remoteItem.url == CastKit.media(2) }
        assertEquals("准备播放下一集", CommentKit.toast())
        assertEquals(1, player.mViewModel.playIndex)
        AppKit.waitFor { control.progressBar.progress < 10 }
        assertFalse(player.videoView.isPlaying)

        control.nextButton.performClick()
        AppKit.waitFor { ClingManager.getInstance().remoteItem.url == CastKit.media(3) }

        // quitting stops the renderer and plays the episode here again (after its pre-roll)
        control.quitView.performClick()
        AppKit.waitFor { ControlManager.getInstance().state == CastState.STOPED }
        assertEquals(disconnected, CommentKit.toast())
        assertEquals(View.GONE, control.visibility)
        CastKit.waitPlaying(player, 3)
    }

    @Test
    fun theDeviceListClosesAndComesBackFromTheCastControlsAndLeavingThePlayerEndsTheCast() {
        AppKit.loadConfig()
        val player = opened(CastKit.open())
        CastKit.waitPlaying(player, 1)
        val panel = openDevices(player)
        AppKit.waitFor { devices(panel).childCount == 1 }
        panel.findViewById<View>(R.id.close).performClick()
        AppKit.waitFor { player.castFragment == null && !panel.isAttachedToWindow }

        val again = openDevices(player)
        AppKit.waitFor { devices(again).childCount == 1 }
        devices(again).getChildAt(0).performClick()
        AppKit.waitFor { ControlManager.getInstance().state == CastState.PLAYING }
        again.findViewById<View>(R.id.close).performClick()
        AppKit.waitFor { player.castFragment == null }
        player.castControlView.selectTvView.performClick()
        AppKit.waitFor { player.castFragment?.view?.let { devices(it).childCount == 1 } }

        // leaving the player forgets the renderer and the item, and stops the position events
        player.onBackPressed()
        controller!!.pause().stop().destroy()
        controller = null
        assertTrue(DeviceManager.getInstance().clingDeviceList.isEmpty())
        assertNull(DeviceManager.getInstance().currClingDevice)
        assertNull(ClingManager.getInstance().remoteItem)
    }

    private var controller: ActivityController<PlayerActivity>? = null

    private fun opened(controller: ActivityController<PlayerActivity>): PlayerActivity {
        this.controller = controller
        return controller.get()
    }

    /** The player is left, as a person leaves it, so that it hears no more renderer events. */
    @After
    fun leave() {
        controller?.pause()?.stop()?.destroy()
    }
}
