package com.zalvora.video

import android.app.Activity
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import app.pip.PipManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import testkit.AppKit
import testkit.StubServerRule
import xyz.doikki.videoplayer.player.BaseVideoView
import java.time.Duration

/**
 * Picture-in-picture: the player offers it once the video has played a while (the third progress
 * upload, 90 s); with the overlay permission the playing video moves into the float window
 * (FloatWindow, PipController) and PlayerActivity finishes; the window is dragged; its open button
 * brings the player back with the same video, source, episode and position.
 */
@RunWith(RobolectricTestRunner::class)
class PipTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun container(view: BaseVideoView<*>) =
        BaseVideoView::class.java.getDeclaredField("mPlayerContainer").apply { isAccessible = true }.get(view) as View

    private val opened = ArrayList<ActivityController<PlayerActivity>>()

    /** Each player is left at the end, as the system ends a finished activity, so none hears later tests' events. */
    @After
    fun leave() {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    /** Plays episode 2 on the parse line, until picture-in-picture is offered. */
    private fun playUntilPipIsOffered(): PlayerActivity {
        AppKit.loadConfig()
        val player = CastKit.open().also { opened.add(it) }.get()
        CastKit.waitPlaying(player, 1)
        player.mVideoInfoFragment.changeSourceView!!.performClick()
        CastKit.tapRow(AppKit.waitFor { CastKit.view(ShadowDialog.getLatestDialog().window!!.decorView, "解析线路") })
        AppKit.waitFor { player.mViewModel.playSourceIndex.value == 1 }
        CastKit.tapEpisode(player, "2")
        CastKit.waitPlaying(player, 2)
        AppKit.waitFor { player.player!!.pipText.visibility == View.VISIBLE }
        return player
    }

    private fun drag(view: View, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40f, 40f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40f + dx / 2, 40f + dy / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 40f + dx, 40f + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 40f + dx, 40f + dy, 0))
    }

    @Test
    fun thePlayingVideoMovesIntoTheFloatWindowIsDraggedAndComesBackWhereItWas() {
        val player = playUntilPipIsOffered()
        assertEquals(1, player.mViewModel.playIndex)
        val video = player.videoView
        player.player!!.pipText.performClick()
        // the overlay permission is asked for on the system's settings page; the user grants it there
        val settings = AppKit.waitFor {
            generateSequence { shadowOf(player).nextStartedActivityForResult }.firstOrNull { it.intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION }
        }
        assertEquals("package:" + app.packageName, settings.intent.dataString)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(player).receiveResult(settings.intent, Activity.RESULT_OK, null)

        AppKit.waitFor { player.isFinishing }
        opened.single().pause().stop().destroy()
        val pip = PipManager.getInstance()
        val window = pip.floatWindow
        AppKit.waitFor { window.isAttachedToWindow }
        assertTrue(pip.isShowing)
        assertSame(video, pip.videoView)
        assertSame(window, video.parent)
        assertSame(video, container(video).parent)
        assertTrue(video.isPlaying)
        val position = video.currentPosition
        AppKit.waitFor { video.currentPosition > position + 2000 }

        // the window follows the finger (its y counts from the top of the screen, status bar included)
        drag(window, 120f, 200f)
        val bar = app.resources.getDimensionPixelSize(app.resources.getIdentifier("status_bar_height", "dimen", "android"))
        assertEquals(listOf(120, 200 - bar), listOf(window.layoutParams.x, window.layoutParams.y))

        // a tap shows the window's controls; "open" brings the player back
        val t = SystemClock.uptimeMillis()
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40f, 40f, 0))
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40f, 40f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val open = pip.controller.mPipControlView.openButton
        assertTrue(open.isShown)
        val left = video.currentPosition
        open.performClick()
        val back = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, back.component!!.className)
        assertNull(back.getStringExtra("KEY_VOD_ID"))
        val again = Robolectric.buildActivity(PlayerActivity::class.java, back).setup().also { opened.add(it) }.get()
        AppKit.waitFor { again.mViewModel.vodLive.value }
        assertFalse(pip.isShowing)
        assertFalse(window.isAttachedToWindow)
        assertEquals(listOf("10", 1, 1), listOf(again.mViewModel.videoId, again.mViewModel.playSourceIndex.value, again.mViewModel.playIndex))
        assertSame(video, again.videoView)
        assertSame(again.findViewById(R.id.fl_video_container), video.parent)
        assertTrue(video.isPlaying)
        assertTrue(video.currentPosition >= left)
    }

    @Test
    fun aPausedVideoOrADeniedOverlayKeepsThePlayerAndFullScreenIsLeftForTheWindow() {
        val player = playUntilPipIsOffered()
        val video = player.videoView
        player.player!!.playButton.performClick()
        AppKit.waitFor { !video.isPlaying }
        player.player!!.pipText.performClick()
        assertEquals("等待播放地址获取完成在尝试。", CommentKit.toast())
        assertFalse(PipManager.getInstance().isShowing)

        // in full screen, with the overlay refused on the settings page
        player.player!!.playButton.performClick()
        AppKit.waitFor { video.isPlaying }
        player.findViewById<View>(R.id.iv_fullscreen).performClick()
        assertTrue(video.isFullScreen)
        player.player!!.pipText.performClick()
        val refused = AppKit.waitFor {
            generateSequence { shadowOf(player).nextStartedActivityForResult }.firstOrNull { it.intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION }
        }
        shadowOf(player).receiveResult(refused.intent, Activity.RESULT_CANCELED, null)
        assertEquals("获取权限失败", CommentKit.toast())
        assertFalse(player.isFinishing)
        assertFalse(PipManager.getInstance().isShowing)
        assertTrue(video.isPlaying)

        // granted beforehand: no settings page, and the window gets the picture, out of full screen
        ShadowSettings.setCanDrawOverlays(true)
        player.player!!.pipText.performClick()
        AppKit.waitFor { player.isFinishing }
        assertFalse(video.isFullScreen)
        val pip = PipManager.getInstance()
        assertSame(pip.floatWindow, video.parent)
        assertSame(video, container(video).parent)

        // the window's close button ends it
        AppKit.waitFor { pip.floatWindow.isAttachedToWindow }
        pip.controller.mPipControlView.closeButton.performClick()
        assertFalse(pip.isShowing)
        AppKit.waitFor { !pip.floatWindow.isAttachedToWindow }
        assertFalse(video.isPlaying)
    }
}
