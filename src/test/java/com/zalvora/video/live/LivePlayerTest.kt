/*
 * Opens LivePlayerActivity from a row of the live tab and follows it through the pre-roll ad view,
 * stream playback, source switching, pause, refresh and back. openChannel clicks a row, takes the
 * launch intent from the application and builds the activity. The playing helper then polls until
 * the video view's private mUrl, read by reflection, equals the expected media URL and the state
 * is STATE_PLAYING. Each test loads the config before opening a channel, and the third rewrites it
 * to steer the pre-roll.
 */
package com.zalvora.video.live

import android.view.View
import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.live.LiveKit
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.zalvora.video.CommentKit
import com.zalvora.video.R
import com.zalvora.video.normal.AvVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import testkit.AppKit
import testkit.StubServerRule
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * The live player (LivePlayerActivity) opened from the 直播 tab: the pre-roll through the ad
 * stand-in (ad position 3, 5 s), then the channel's stream, its sources as "线路n", play/pause,
 * refresh and back.
 */
@RunWith(RobolectricTestRunner::class)
class LivePlayerTest {
    @get:Rule
    val stub = StubServerRule()

    @Before
    fun mediaPlayer() = LiveKit.playAnyStream()

    /**
     * For example, media("live1") gives baseUrl followed by media/live1/index.m3u8.
     */
    private fun media(id: String) = stub.server.baseUrl + "media/$id/index.m3u8"

    private fun openChannel(row: Int): LivePlayerActivity {
        val live = LiveKit.openLiveTab()
        // Row 0 is a channel with two sources and row 1 a channel with only one.
        LiveKit.list(live).getChildAt(row).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(LivePlayerActivity::class.java, intent).setup().get()
    }

    private fun LivePlayerActivity.video(): AvVideoView = findViewById(R.id.av_videoview)

    /**
     * mUrl is private to BaseVideoView, so reflection is the only way to see which address was
     * handed to the player.
     */
    private fun LivePlayerActivity.url() = BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(video())

    /**
     * Waiting on the address and the state together stops a playing state left over from the
     * previous source from satisfying the check.
     */
    private fun LivePlayerActivity.playing(url: String) = AppKit.waitFor { url() == url && video().currentPlayState == VideoView.STATE_PLAYING }

    @Test
    fun aChannelPlaysAfterThePreRollAndCyclesThroughItsSources() {
        AppKit.loadConfig()
        val player = openChannel(0)
        val control = player.controller.controlView
        AppKit.waitFor { player.adView.visibility == View.VISIBLE }
        assertTrue(AppKit.texts(player.adView).containsAll(listOf("Ad", "5s")))
        // While the ad shows, the video view stays idle.
        assertEquals(VideoView.STATE_IDLE, player.video().currentPlayState)

        player.playing(media("live1"))
        assertEquals(View.GONE, player.adView.visibility)
        assertEquals("新闻频道", control.titleView.text.toString())
        assertEquals("线路1", control.sourceView.text.toString())

        // each source plays after its own pre-roll; past the last one it wraps to the first
        control.sourceView.performClick()
        AppKit.waitFor { player.adView.visibility == View.VISIBLE }
        player.playing(media("live1b"))
        assertEquals("线路2", control.sourceView.text.toString())
        control.sourceView.performClick()
        player.playing(media("live1"))
        assertEquals("线路1", control.sourceView.text.toString())

        control.playButton.performClick()
        AppKit.waitFor { player.video().currentPlayState == VideoView.STATE_PAUSED }
        control.playButton.performClick()
        player.playing(media("live1"))
        control.findViewById<View>(R.id.iv_refresh).performClick()
        // Refresh restarts the same address, passing through STATE_PREPARING before playing again.
        AppKit.waitFor { player.video().currentPlayState == VideoView.STATE_PREPARING }
        player.playing(media("live1"))

        control.backButton.performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun aChannelWithOneSourceHasNoOtherToSwitchTo() {
        AppKit.loadConfig()
        val player = openChannel(1)
        player.playing(media("live2"))
        player.controller.controlView.sourceView.performClick()
        // With one source, the tap only shows a toast, while the label and the address stay
        // unchanged.
        assertEquals("\u65e0\u53ef\u5207\u6362\u7ebf\u8def", CommentKit.toast())
        assertEquals("线路1", player.controller.controlView.sourceView.text.toString())
        assertEquals(media("live2"), player.url())
    }

    @Test
    fun thePreRollIsSkippedInTheAdFreeTimeAndPlayGoesOnWhenTheAdFails() {
        // the server grants this device ad-free time (as after a reward ad), then the config is read again
        AppKit.loadConfig()
        // getFreeAd is called directly, and the config is loaded again to pick up the new
        // free_time. That value is in seconds, hence the division of currentTimeMillis by 1000.
        runBlocking { ApiServiceFactory.createApiService().getFreeAd(BaseApp.getUniCode()) }
        AppKit.loadConfig()
        assertTrue(AppConfig.configBean!!.free_time > System.currentTimeMillis() / 1000)
        val free = openChannel(0)
        free.playing(media("live1"))
        // In ad-free time the view model's playState reads 0 and no ad view appears. In the
        // failed-ad case below it reads 4.
        assertEquals(0, free.mViewModel.playState.value)
        assertEquals(View.GONE, free.adView.visibility)

        // once it is over, a position-3 ad unit the ad SDK refuses (no unit id) leaves the stream to play
        AppConfig.configBean = AppConfig.configBean!!.copy(free_time = 0, ad_list = AppConfig.configBean!!.ad_list.map {
            if (it.position == 3) it.copy(tag = "") else it
        })
        val failed = openChannel(0)
        failed.playing(media("live1"))
        assertEquals(4, failed.mViewModel.playState.value)
        assertEquals(View.GONE, failed.adView.visibility)
    }
}
