/*
 * Checks how PlayerActivity switches play source and episode from each control. Each step is
 * judged by the URL it ends up playing (PlayerKit.media) and by playSourceIndex. The stub server's
 * request log shows which parse endpoints were called and which header the media request carried.
 * Picking the playing episode again, or next on a film, must raise beforePlayAdLive to 1 and play
 * the same URL again on source 0.
 */
package com.zalvora.video

import android.view.View
import android.widget.TextView
import com.zalvora.video.PlayerKit.media
import com.zalvora.video.PlayerKit.vm
import com.zalvora.video.PlayerKit.waitPlaying
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testkit.AppKit
import testkit.StubServerRule

/** Switching the play source (portrait and fullscreen) and picking episodes (strip, panel, fullscreen list, next). */
@RunWith(RobolectricTestRunner::class)
class SourceEpisodeTest {
    @get:Rule
    val stub = StubServerRule()

    private fun header(player: PlayerActivity) = player.mVideoInfoFragment.headerView

    /**
     * Waits until the text shows in the latest dialog, then clicks the list row that holds it
     * rather than the text view.
     */
    private fun tapInDialog(text: String) = PlayerKit.tapRow(AppKit.waitFor { PlayerKit.view(ShadowDialog.getLatestDialog().window!!.decorView, text) })

    @Test
    fun theParseLineChosenInPortraitPlaysItsDecryptedAddressWithItsHeadersAndFullscreenSwitchesBack() {
        val player = PlayerKit.open(PlayerKit.homeIntent("长安夜话")).get()
        waitPlaying(player, media(6, 1))
        // Episode 2 is chosen first, so the source switch below must keep that episode and play
        // media(6, 2) again.
        PlayerKit.tapRow(PlayerKit.view(player.mVideoInfoFragment.sectionList, "2")!!)
        waitPlaying(player, media(6, 2))

        header(player).findViewById<View>(R.id.tv_changesource).performClick()
        tapInDialog("解析线路")
        waitPlaying(player, media(6, 2))
        assertEquals(1, player.vm.playSourceIndex.value)
        // The filter keeps the given order, so the list matches only if /parse-old/ and /parse/
        // each got at least one request.
        assertEquals(listOf("/parse-old/", "/parse/"), listOf("/parse-old/", "/parse/").filter { stub.server.requests(it).isNotEmpty() })
        assertEquals("https://api.example/", stub.server.requests("/media/v6e2/index.m3u8").last()["header:referer"])
        assertEquals("解析线路", header(player).findViewById<TextView>(R.id.tv_changesource).text.toString())

        player.player!!.findViewById<View>(R.id.iv_fullscreen).performClick()
        // In fullscreen, sourceText opens the same source list, and choosing 高清线路 returns to index
        // 0 on the same episode.
        player.player!!.sourceText.performClick()
        tapInDialog("高清线路")
        waitPlaying(player, media(6, 2))
        assertEquals(0, player.vm.playSourceIndex.value)
        assertEquals("高清线路", player.player!!.sourceText.text.toString())
    }

    @Test
    fun episodesFromTheStripThePanelTheFullscreenListAndNext() {
        val player = PlayerKit.open(PlayerKit.homeIntent("长安夜话")).get()
        waitPlaying(player, media(6, 1))
        val strip = player.mVideoInfoFragment.sectionList
        PlayerKit.tapRow(PlayerKit.view(strip, "3")!!)
        waitPlaying(player, media(6, 3))
        // currentSelectionIndex counts from zero, so episode 3 is index 2.
        assertEquals(2, player.mVideoInfoFragment.selectionAdapter!!.currentSelectionIndex)
        // the playing episode picked again plays again, on the same source
        PlayerKit.tapRow(PlayerKit.view(strip, "3")!!)
        AppKit.waitFor { player.vm.beforePlayAdLive.value == 1 }
        waitPlaying(player, media(6, 3))
        assertEquals(0, player.vm.playSourceIndex.value)

        header(player).findViewById<View>(R.id.tv_current_update).performClick()
        // tv_current_update opens playListFragment. Its row 5 is looked up once the fragment's
        // view exists.
        val panel = AppKit.waitFor { player.playListFragment?.view?.let { PlayerKit.view(it, "5") } }
        PlayerKit.tapRow(panel)
        waitPlaying(player, media(6, 5))

        player.player!!.findViewById<View>(R.id.iv_fullscreen).performClick()
        player.player!!.episodesText.performClick()
        tapInDialog("2")
        waitPlaying(player, media(6, 2))
        // next from episode 2 plays episode 3 and stays on source 0.
        player.player!!.findViewById<View>(R.id.tv_next).performClick()
        waitPlaying(player, media(6, 3))
        assertEquals(0, player.vm.playSourceIndex.value)
    }

    @Test
    fun nextOnAFilmPlaysItAgainOnItsSource() {
        val player = PlayerKit.open(PlayerKit.homeIntent("星际归途")).get()
        waitPlaying(player, media(1, 1))
        player.player!!.findViewById<View>(R.id.tv_next).performClick()
        AppKit.waitFor { player.vm.beforePlayAdLive.value == 1 }
        waitPlaying(player, media(1, 1))
        assertEquals(0, player.vm.playSourceIndex.value)
    }
}
