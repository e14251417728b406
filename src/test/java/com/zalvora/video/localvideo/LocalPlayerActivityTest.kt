/*
 * Checks LocalPlayerActivity on a finished download. openFromFinishedTab downloads one episode
 * through the player's picker, opens the download manager, taps the finished row and returns the
 * intent the manager starts, so each test can build the player from it once or twice. DevicePlayer
 * extends Robolectric's MediaPlayer shadow to keep the playback params the app sets, and the media
 * info provider gives every file 6000 ms. The position is checked after advancing the main looper
 * clock and after a teardown and reopen. Speed is driven by synthetic touches and by the speed
 * dialog.
 */
package com.zalvora.video.localvideo

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zalvora.video.R
import com.zalvora.video.download.AllDownloadActivity
import com.zalvora.video.normal.AvVideoView
import jaygoo.library.m3u8downloader.M3U8Downloader
import jaygoo.library.m3u8downloader.M3U8Library
import jaygoo.library.m3u8downloader.db.M3U8dbManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.DownloadKit
import testkit.StubServerRule
import java.io.File
import java.time.Duration

/**
 * A finished download played offline: started from the finished tab of the download manager, it
 * plays the joined file of its folder, resumes where it was left, runs at 3x while held and at the
 * speed picked in the speed list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocalPlayerActivityTest.DevicePlayer::class])
class LocalPlayerActivityTest {
    @get:Rule
    val stub = StubServerRule()

    /** The device's media player: Robolectric's, knowing the six seconds of each file, keeping its speed. */
    @Implements(MediaPlayer::class)
    class DevicePlayer : ShadowMediaPlayer() {
        private var params = PlaybackParams()

        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        protected fun setPlaybackParams(params: PlaybackParams) {
            this.params = params
        }
    }

    /** Downloads episode 1 of "第七个房间" from the player and taps it in the finished tab. */
    private fun openFromFinishedTab(): android.content.Intent {
        // Each data source is reported with a duration of 6000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(6000, 0) }
        AppKit.loadConfig()
        DownloadKit.grantStorage()
        val picker = DownloadKit.openPicker(DownloadKit.openFromHome("第七个房间"))
        DownloadKit.download(picker, "第1集")
        waitFor { M3U8dbManager.getInstance(M3U8Library.context).doneDao().all.isNotEmpty() }
        picker.findViewById<View>(R.id.tv_watch).performClick()
        val manager = Robolectric.buildActivity(AllDownloadActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        DownloadKit.click(manager.mDownloadedFragment.requireView(), "第七个房间 \t 第1集")
        // The manager starts the player itself, so the intent comes from the manager's own
        // started-activity queue.
        return shadowOf(manager).nextStartedActivity
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        // Sends a single event at the view's centre with down time and event time both now. A down
        // followed later by an up therefore reads as two separate presses held for the looper time
        // between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0))
    }

    @Test
    fun aFinishedDownloadPlaysFromItsFolderResumesAndChangesSpeed() {
        val intent = openFromFinishedTab()
        val first = Robolectric.buildActivity(LocalPlayerActivity::class.java, intent).setup()
        val model = LocalPlayerActivity.viewModelOf(first.get())
        val info = M3U8dbManager.getInstance(M3U8Library.context).doneDao().all[0]
        // The player is given play.ts in the same folder as the task's m3u8 file, not the playlist
        // itself.
        assertEquals(File(File(M3U8Downloader.getInstance().getM3U8Path(info.taskData)).parent, "play.ts").path, model.url.value)
        val video = first.get().findViewById<AvVideoView>(R.id.av_videoview)
        waitFor { video.currentPlayState == 3 }
        assertEquals("第七个房间 \t 第1集", first.get().controller.controlView.titleText.text.toString())
        // Advancing the main looper clock by 2 s moves the shadow player forward. pause, stop and
        // destroy then store curProgress in doneDao, expected to be at least 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        first.pause().stop().destroy()
        val saved = M3U8dbManager.getInstance(M3U8Library.context).doneDao().all[0].curProgress
        assertTrue("$saved", saved >= 2000)

        // Opened again, it goes on from there.
        val local = Robolectric.buildActivity(LocalPlayerActivity::class.java, intent).setup().get()
        val again = local.findViewById<AvVideoView>(R.id.av_videoview)
        waitFor { again.currentPlayState == 3 }
        // The reopened player seeks to the saved position instead of starting from 0.
        assertTrue("${again.currentPosition}", again.currentPosition >= saved)

        // Held down: 3x, with its label; let go: the speed before.
        val controls = local.controller
        touch(controls, MotionEvent.ACTION_DOWN)
        // The press has to be held for a moment before the 3x speed and the tv_longPress label
        // apply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3.0f, again.speed)
        assertTrue(local.findViewById<View>(R.id.tv_longPress).isShown)
        touch(controls, MotionEvent.ACTION_UP)
        // Letting go restores the speed in force before the press, here 1.0.
        assertEquals(1.0f, again.speed)

        // The speed list: 1.5X picked.
        controls.controlView.speedText.performClick()
        // Picking 1.5X sets both the player's speed and the speedText label.
        DownloadKit.click(ShadowDialog.getLatestDialog().window!!.decorView, "1.5X")
        assertEquals(1.5f, again.speed)
        assertEquals("1.5X", controls.controlView.speedText.text.toString())
    }

    @Test
    fun aDownloadWhoseFilesAreGoneSaysSo() {
        val intent = openFromFinishedTab()
        val bean = intent.getParcelableExtra<com.welvovel.base.bean.LocalItemBean>("bean")!!
        // Deleting the folder the bean points to leaves the record in place with no files, so the
        // player shows its toast and sets no URL.
        File(bean.url).deleteRecursively()
        val local = Robolectric.buildActivity(LocalPlayerActivity::class.java, intent).setup().get()
        assertEquals("\u6587\u4ef6\u4e0d\u5b58\u5728", DownloadKit.toast())
        assertEquals(null, LocalPlayerActivity.viewModelOf(local).url.value)
    }
}
