/*
 * Exercises the ad gates on the play path: a source that a reward ad must unlock, the pre-roll
 * before a film, the interstitial on a pause by hand, and the ad-free reward that sets free_time.
 * An ad is recognised on screen by its text "Ad". It shows either as the topmost child of the
 * content view (covered) or inside the player's own ad views. idle moves the main looper's clock
 * forward to let delayed work run. AppConfig.configBean is read to check free_time, or replaced to
 * switch off one ad position before the player opens.
 */
package com.zalvora.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.welvovel.base.AppConfig
import com.zalvora.video.PlayerKit.media
import com.zalvora.video.PlayerKit.vm
import com.zalvora.video.PlayerKit.waitPlaying
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testkit.AppKit
import testkit.StubServerRule
import java.time.Duration

/** The ads on the play path, through the ad stand-in, with their gates (positions, free_time, before_play_reset, locked sources). */
@RunWith(RobolectricTestRunner::class)
class PlayerAdsTest {
    @get:Rule
    val stub = StubServerRule()

    private fun header(player: PlayerActivity) = player.mVideoInfoFragment.headerView

    /** A reward or full-screen ad of the stand-in covers the screen ("Ad" on top of the content). */
    private fun covered(player: PlayerActivity): Boolean {
        val content = player.findViewById<ViewGroup>(android.R.id.content)
        return content.childCount > 1 && AppKit.texts(content.getChildAt(content.childCount - 1)) == listOf("Ad")
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task that falls due in
     * that span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun pickSource(name: String) = PlayerKit.tapRow(AppKit.waitFor { PlayerKit.view(ShadowDialog.getLatestDialog().window!!.decorView, name) })

    @Test
    fun aLockedSourcePlaysOnlyAfterItsRewardAdAndThenWithoutPreRoll() {
        val player = PlayerKit.open(PlayerKit.homeIntent("雨夜追踪")).get()
        waitPlaying(player, media(3, 1))
        header(player).findViewById<View>(R.id.tv_changesource).performClick()
        val rows = ShadowDialog.getLatestDialog().window!!.decorView
        AppKit.waitFor { PlayerKit.view(rows, "解析线路") }
        // drop(1) skips the dialog's first text. After it come the two lines and one further
        // entry.
        assertEquals(listOf("高清线路", "解析线路", "解锁享极速体验"), AppKit.texts(rows).drop(1))
        pickSource("解析线路")
        // The locked source stops once playStateLive is 1. Five idle seconds later the video still
        // does not play, and the videoPlayAd overlay shows its text and two buttons.
        AppKit.waitFor { player.vm.playStateLive.value == 1 }
        idle(5)
        assertFalse(player.videoView.isPlaying)
        assertEquals(listOf("当前播放源需观看广告解锁", "观看广告", "切换播放源"), AppKit.texts(player.videoPlayAd!!))

        // Watching the ad covers the screen. After it, source index 1 plays, and neither the cover
        // nor the overlay remains.
        PlayerKit.view(player.videoPlayAd!!, "观看广告")!!.performClick()
        AppKit.waitFor { covered(player) }
        AppKit.waitFor { player.vm.playSourceIndex.value == 1 && player.videoView.isPlaying }
        assertFalse(covered(player) || player.videoPlayAd!!.isShown)

        // unlocked, the film played again starts at once: before_play_reset is 1 now
        var preRolls = 0
        // observeForever needs no lifecycle owner, so the test itself can count each time
        // beforePlayAdLive becomes 1 from here on.
        player.vm.beforePlayAdLive.observeForever { if (it == 1) preRolls++ }
        // Counting /parse/ requests before the tap lets the wait below tell the new parse apart
        // from earlier ones.
        val parses = stub.server.requests("/parse/").size
        player.player!!.findViewById<View>(R.id.tv_next).performClick()
        AppKit.waitFor { stub.server.requests("/parse/").size > parses && player.videoView.isPlaying }
        assertEquals(0, preRolls)
        // nor does a pause bring the interstitial
        player.player!!.playButton.performClick()
        // One second after the pause, nothing covers the screen and the video stays paused.
        idle(1)
        assertFalse(covered(player) || player.videoView.isPlaying)
    }

    @Test
    fun withItsRewardPositionOffALockedSourceStaysLockedButAnotherCanBeChosen() {
        val intent = PlayerKit.homeIntent("雨夜追踪")
        // Replaces the config with a copy in which every ad_list entry at position 27 has status
        // 0, leaving the other entries as they were. It must run before the player opens.
        AppConfig.configBean = AppConfig.configBean!!.run { copy(ad_list = ad_list.map { if (it.position == 27) it.copy(status = 0) else it }) }
        val player = PlayerKit.open(intent).get()
        waitPlaying(player, media(3, 1))
        header(player).findViewById<View>(R.id.tv_changesource).performClick()
        pickSource("解析线路")
        AppKit.waitFor { player.vm.playStateLive.value == 1 }
        PlayerKit.view(player.videoPlayAd!!, "观看广告")!!.performClick()
        // Five seconds after the watch-ad tap, no ad has covered the screen, nothing plays and the
        // unlock overlay is still shown.
        idle(5)
        assertFalse(covered(player) || player.videoView.isPlaying)
        assertTrue(player.videoPlayAd!!.isShown)

        // The overlay's other button reopens the source list. 高清线路 at index 0 plays, and the
        // overlay goes away.
        PlayerKit.view(player.videoPlayAd!!, "切换播放源")!!.performClick()
        pickSource("高清线路")
        AppKit.waitFor { player.vm.playSourceIndex.value == 0 && player.videoView.isPlaying }
        assertFalse(player.videoPlayAd!!.isShown)
    }

    @Test
    fun thePreRollPlaysBeforeTheFilmAndAPauseByHandBringsTheInterstitial() {
        val player = PlayerKit.open(PlayerKit.homeIntent("星际归途")).get()
        // The pre-roll view shows Ad with a 5s countdown while the video is not yet playing. The
        // film plays only after it, and by then the view is gone.
        AppKit.waitFor { AppKit.texts(player.videoStartADView).containsAll(listOf("Ad", "5s")) }
        assertFalse(player.videoView.isPlaying)
        waitPlaying(player, media(1, 1))
        assertFalse(player.videoStartADView.isShown)

        // The first pause covers the screen and keeps the video paused. After the cover goes, a
        // tap resumes play, and a second pause covers the screen again.
        val play = player.player!!.playButton
        play.performClick()
        AppKit.waitFor { covered(player) }
        assertFalse(player.videoView.isPlaying)
        AppKit.waitFor { !covered(player) }
        play.performClick()
        AppKit.waitFor { player.videoView.isPlaying }
        play.performClick()
        AppKit.waitFor { covered(player) }
    }

    @Test
    fun theAdFreeRewardEndsThePreRollAndKeepsPreRollPauseAndDetailAdsAway() {
        val player = PlayerKit.open(PlayerKit.homeIntent("星际归途")).get()
        val detail = player.mVideoInfoFragment.requireView()
        val express = player.mVideoInfoFragment.expressAdContainer!!
        // The express and banner containers must both show Ad before the hide-ad offer is tapped,
        // so the test sees that the reward removes ads already on screen.
        AppKit.waitFor { AppKit.texts(express).contains("Ad") && AppKit.texts(player.mVideoInfoFragment.bannerAdContainer).contains("Ad") }
        assertTrue(detail.findViewById<View>(R.id.hide_ad).isShown)
        assertEquals(1, player.vm.beforePlayAdLive.value)

        detail.findViewById<View>(R.id.show_hied_ad).performClick()
        AppKit.waitFor { covered(player) }
        // free_time is compared in epoch seconds, against currentTimeMillis / 1000. It must lie
        // more than 29 * 60 = 1740 s past now, and it is kept so the next player can be checked to
        // leave it unchanged.
        val until = AppKit.waitFor { AppConfig.configBean!!.free_time.takeIf { it > 0 } }
        assertTrue(until - System.currentTimeMillis() / 1000 > 29 * 60)
        assertFalse(detail.findViewById<View>(R.id.hide_ad).isShown || express.isShown)
        waitPlaying(player, media(1, 1))

        val next = PlayerKit.open(PlayerKit.homeIntent("长安夜话")).get()
        assertEquals(until, AppConfig.configBean!!.free_time)
        waitPlaying(next, media(6, 1))
        // With free_time still ahead, the second video leaves beforePlayAdLive null, shows no
        // detail ads, and brings no interstitial on a pause.
        assertNull(next.vm.beforePlayAdLive.value)
        assertFalse(next.mVideoInfoFragment.requireView().findViewById<View>(R.id.hide_ad).isShown || next.mVideoInfoFragment.expressAdContainer!!.isShown)
        next.player!!.playButton.performClick()
        idle(1)
        assertFalse(covered(next) || next.videoView.isPlaying)
    }
}
