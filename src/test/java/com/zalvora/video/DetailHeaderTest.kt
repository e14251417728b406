/*
 * Opens seeded videos and reads the detail header of the player's video-info fragment. summary()
 * turns five TextViews into one list, so name, score, the year | type | area line, category and
 * update text compare in one assertion. Actions are checked by their effects. A recommend tap
 * changes the view model's video id and play URL. Dismissing the hint records a request on the
 * stub server. Share starts a chooser.
 */
package com.zalvora.video

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zalvora.video.PlayerKit.vm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testkit.AppKit
import testkit.StubServerRule

/** The detail header under the player (name, score, year/type/area, recommend list, update hint, share). */
@RunWith(RobolectricTestRunner::class)
class DetailHeaderTest {
    @get:Rule
    val stub = StubServerRule()

    private fun header(player: PlayerActivity) = player.mVideoInfoFragment.headerView

    /**
     * isShown is false when the view or any ancestor is hidden, so a hidden line reads as null.
     */
    private fun summary(player: PlayerActivity) = listOf(R.id.tv_vodname, R.id.tv_score, R.id.tv_intro, R.id.tv_all_section, R.id.tv_current_update)
        .map { header(player).findViewById<TextView>(it).run { if (isShown) text.toString() else null } }

    private fun hintShown(player: PlayerActivity) = header(player).findViewById<View>(R.id.iv_hint).isShown

    @Test
    fun aFilmsHeaderAndARecommendedFilmThatReplacesIt() {
        val player = PlayerKit.open(PlayerKit.homeIntent("星际归途")).get()
        // A film has no update text and no hint icon.
        assertEquals(listOf("星际归途", "8.6分", "2024 | 电影 | 美国", "电影", null), summary(player))
        assertFalse(hintShown(player))

        PlayerKit.tapRow(PlayerKit.view(header(player).findViewById(R.id.rv_recommend), "雨夜追踪")!!)
        // The switch to the recommended film shows up as its play URL from the stub's media path.
        AppKit.waitFor { player.vm.urlLive.value == stub.server.baseUrl + "media/v3e1/index.m3u8" }
        assertEquals(listOf("雨夜追踪", "7.9分", "2022 | 电影 | 香港", "电影", null), summary(player))
        assertEquals("3", player.vm.videoId)
    }

    @Test
    fun aSeriesShowsItsUpdateHintUntilItIsDismissedOnTheServer() {
        val intent = PlayerKit.homeIntent("长安夜话")
        val player = PlayerKit.open(intent).get()
        // The series' update text keeps its trailing space.
        assertEquals(listOf("长安夜话", "8.8分", "2024 | 电视剧 | 大陆", "剧集", "更新至6集 "), summary(player))
        assertTrue(hintShown(player))

        header(player).findViewById<View>(R.id.iv_hint).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_quit).performClick()
        assertFalse(hintShown(player))
        // The dismissal is sent to the server with the video id; reopening the same intent shows
        // no hint, so that state comes back from the server.
        val reset = AppKit.waitFor { stub.server.requests("/vod/reset_vod_tip").firstOrNull() }
        assertEquals("6", reset["vod_id"])
        assertFalse(hintShown(PlayerKit.open(intent).get()))
    }

    @Test
    fun shareOffersTheVideosSharePage() {
        val player = PlayerKit.open(PlayerKit.homeIntent("星际归途")).get()
        header(player).findViewById<View>(R.id.tv_share).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is a prompt line followed by the share page with the video id as its
        // query.
        assertEquals("请使用浏览器打开此链接：\n https://docs.example/urls/app/share.html?vod_id=1", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
