/*
 * Plays short dramas in ShortVideoActivity against the stub server, with Robolectric's MediaPlayer
 * faked so every address plays as a 6-second stream. Each test opens a drama from the tab's grid
 * with Dramas.open. page returns the view holder of one episode page of the vertical pager,
 * waiting until that position is laid out. The playback test checks the view model's address, the
 * seek bar, pause and resume on the page, and the move to later episodes, each followed by the
 * server's watch history. The failure tests stop the stub server after the grid loads, so the
 * drama's own load fails; the prompt then leads a guest to login and a user to feedback.
 */
package cn.zalvora.main.page.ellatia

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.player.listener.PromptDialog
import cn.zalvora.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule
import xyz.doikki.videoplayer.player.VideoView

/**
 * Watching a short drama (ShortVideoActivity, opened from the tab's grid): the detail through its
 * encrypted reply, the episode pages, playback with seek, pause and resume, the next episode at the
 * end, the watch log on the server; the parse service for dramas that need it; a failed load.
 */
@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {
    @get:Rule
    val stub = StubServerRule()

    @Before
    fun start() {
        AppKit.loadConfig()
        // Every media address then lasts 6 000 ms.
        Dramas.devicePlaysMedia()
    }

    /**
     * The cast yields null until the pager has laid out that position, so waitFor keeps retrying.
     */
    private fun page(sva: ShortVideoActivity, index: Int) = waitFor {
        sva.findViewById<RecyclerView>(R.id.rv_shortvideo).findViewHolderForAdapterPosition(index) as ShortVideoAdapter.VideoHolder?
    }

    @Test
    fun aDramaPlaysSeeksPausesResumesAndGoesOnToTheNextEpisode() {
        val sva = Dramas.open("总裁的替身")
        waitFor { sva.videoView?.isPlaying }
        // The screen reads the drama name, the episode label, then the name with its episode
        // count.
        assertEquals(listOf("总裁的替身", "第1集", "总裁的替身·共8集"), AppKit.texts(sva))
        // The stub serves episodes at media/s<vod>e<episode>/index.m3u8: here drama 101, episode
        // 1.
        assertEquals(stub.server.baseUrl + "media/s101e1/index.m3u8", sva.mViewModel.videoUrl.value)
        Dramas.historyBecomes("总裁的替身:1")

        val bar = sva.findViewById<SeekBar>(R.id.sb_shortvideo)
        // The bar counts seconds: a 6 000 ms stream gives max 6, so progress 4 seeks to 4 000 ms.
        waitFor { bar.max == 6 }
        bar.progress = 4
        // Setting progress alone does not seek; the seek happens in onStopTrackingTouch, called
        // here as a finished drag would.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        waitFor { sva.videoView!!.currentPosition >= 4000 }

        val first = page(sva, 0)
        // A click on the video pauses it and shows the open button, whose click resumes.
        first.videoView.performClick()
        assertEquals(VideoView.STATE_PAUSED, first.videoView.currentPlayState)
        assertEquals(View.VISIBLE, first.openButton.visibility)
        first.openButton.performClick()
        assertTrue(first.videoView.isPlaying)

        // the episode ends: the pager moves on and plays episode 2, which the server logs
        waitFor { sva.currentIndex == 1 && sva.videoView?.isPlaying == true }
        // Each later episode's address comes from the same pattern: episode 2 here.
        assertEquals(stub.server.baseUrl + "media/s101e2/index.m3u8", sva.mViewModel.videoUrl.value)
        assertEquals("第2集", page(sva, 1).episodeText.text)
        Dramas.historyBecomes("总裁的替身:2")

        // swiping up to the next page plays it
        sva.findViewById<RecyclerView>(R.id.rv_shortvideo).smoothScrollToPosition(2)
        // Waits until the index, the address and playback all agree on episode 3.
        waitFor { sva.currentIndex == 2 && sva.mViewModel.videoUrl.value!!.endsWith("s101e3/index.m3u8") && sva.videoView?.isPlaying == true }
        Dramas.historyBecomes("总裁的替身:3")

        sva.findViewById<View>(R.id.iv_shortvideo_fh).performClick()
        // The back arrow finishes the activity.
        assertTrue(sva.isFinishing)
    }

    @Test
    fun anEpisodeBehindAPlayPageIsPlayedAtTheAddressTheParseServiceGives() {
        val sva = Dramas.open("重生之我在长安")
        waitFor { sva.videoView?.isPlaying }
        // Drama 102's episode URL is a play page; the address actually played is the media address
        // the parse service returned for it.
        assertEquals(stub.server.baseUrl + "play/s102e1.html", sva.episodes[0].url)
        assertEquals(stub.server.baseUrl + "media/s102e1/index.m3u8", sva.mViewModel.videoUrl.value)
    }

    @Test
    fun aFailedLoadPromptsForFeedbackWhichAsksAGuestToLogInFirst() {
        val main = Dramas.openTab()
        // The grid loads first so the drama can be found; only then is the server stopped, so the
        // drama's own load fails.
        Dramas.grid(main)
        stub.server.stop()  // the server can no longer be reached
        val sva = Dramas.open("宫墙之下", main)
        // The failed load raises a PromptDialog; for a guest, its enter button starts login with
        // isPlay set and closes the player.
        val prompt = waitFor { ShadowDialog.getLatestDialog() as? PromptDialog }
        prompt.findViewById<TextView>(R.id.tv_enter).performClick()
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("cn.zalvora.main.page.login.LoginActivity", login.component!!.className)
        assertTrue(login.getBooleanExtra("isPlay", false))
        assertTrue(sva.isFinishing)
    }

    @Test
    fun aFailedLoadsFeedbackOpensTheFormAboutTheDramaForAUserAndCloseOnlyCloses() {
        AppKit.login()
        // Drops start intents from before this point, so nextStartedActivity below sees only the
        // feedback screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val main = Dramas.openTab()
        Dramas.grid(main)
        stub.server.stop()
        val sva = Dramas.open("宫墙之下", main)
        val prompt = waitFor { ShadowDialog.getLatestDialog() as? PromptDialog }
        prompt.findViewById<TextView>(R.id.tv_enter).performClick()
        val feedback = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("cn.zalvora.main.page.feedback.FeedbackActivity", feedback.component!!.className)
        // The feedback form opens with the title 短剧内容.
        assertEquals("短剧内容", feedback.getStringExtra("feed_title"))
        assertTrue(sva.isFinishing)

        val other = Dramas.open("甜甜的你", main)
        // Waits for a new PromptDialog rather than the earlier one, which getLatestDialog could
        // still return.
        waitFor { (ShadowDialog.getLatestDialog() as? PromptDialog)?.takeIf { it != prompt } }
            .findViewById<TextView>(R.id.tv_close).performClick()
        assertTrue(other.isFinishing)
        // Close finishes the player and starts no other screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
