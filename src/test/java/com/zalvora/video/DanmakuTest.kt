/*
 * Plays seeded videos through PlayerKit and checks the danmaku list held by the player's video
 * view, the requests the stub server records, and the toasts. The first test covers loading per
 * episode, a guest's refused send, and a logged-in send with its clock time. The second turns the
 * switch off, leaves the player, and rebuilds one after releasing the pip-tagged view and nulling
 * PipManager's instance. This lets the new player read the stored switch rather than reuse the old
 * view.
 */
package com.zalvora.video

import android.view.View
import android.widget.EditText
import app.pip.PipManager
import com.blankj.utilcode.util.SPUtils
import com.welvovel.base.AppConfig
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
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.StubServerRule
import xyz.doikki.videoplayer.player.VideoViewManager

/** Danmaku: loaded per episode into the danmaku view, shown on the video's clock, sent with their time, toggled and kept. */
@RunWith(RobolectricTestRunner::class)
class DanmakuTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Flattens each item to text@time, with time in milliseconds of the video clock, so a whole
     * episode's list compares in one assertion.
     */
    private fun danmaku(player: PlayerActivity) = player.videoView.danmakuList.map { "${it.text}@${it.time}" }

    /**
     * Uses the player's input view and send button, the same path a user's tap takes.
     */
    private fun send(player: PlayerActivity, text: String) {
        player.player!!.inputView.setText(text)
        player.player!!.findViewById<View>(R.id.tv_danmaku_send).performClick()
    }

    @Test
    fun eachEpisodesDanmakuAreShownOnItsClockAndASentOneIsKeptWithItsTime() {
        // Opened without loading the config or logging in, so the later send is a guest's.
        val film = PlayerKit.open(PlayerKit.homeIntent("星际归途")).get()
        waitPlaying(film, media(1, 1))
        AppKit.waitFor { danmaku(film).size == 3 }
        assertEquals(listOf("前方高能@2000", "好美的星空@4000", "片尾彩蛋别走@7000"), danmaku(film))
        // Waits until the first item (at 2000 ms) is actually shown in the danmaku view, not just
        // held in the list.
        AppKit.waitFor { PlayerKit.view(film.videoView.danmakuView, "前方高能") }
        // a guest's danmaku is refused by the server
        send(film, "路过")
        AppKit.waitFor { ShadowToast.getTextOfLatestToast() == "请先登录" }

        AppKit.loadConfig()
        AppKit.login()
        val player = PlayerKit.open(PlayerKit.homeIntent("长安夜话")).get()
        waitPlaying(player, media(6, 1))
        AppKit.waitFor { danmaku(player) == listOf("开场就很有味道@1000") }
        PlayerKit.tapRow(PlayerKit.view(player.mVideoInfoFragment.sectionList, "2")!!)
        waitPlaying(player, media(6, 2))
        AppKit.waitFor { danmaku(player) == listOf("说书人好帅@3000") }
        // The list request carries the episode number, counted from 1, as series.
        assertEquals("2", stub.server.requests("/danmu/list").last()["series"])

        // Sends only after the clock passes 1000 ms, so v_time has a known lower bound.
        AppKit.waitFor { player.videoView.currentPosition >= 1000 }
        player.player!!.findViewById<View>(R.id.iv_fullscreen).performClick()
        assertEquals(View.VISIBLE, player.player!!.danmakuInput.visibility)
        // The empty send must not reach the server; the wait below accepts only a request whose
        // content is the later text.
        send(player, "")
        send(player, "好看")
        val sent = AppKit.waitFor { stub.server.requests("/danmu/add_danmu").lastOrNull()?.takeIf { it["content"] == "好看" } }
        assertEquals(listOf(AppConfig.loginData!!.token, "6", "2"), listOf(sent["token"], sent["vod_id"], sent["series"]))
        val time = sent["v_time"]!!.toLong()
        assertTrue(time >= 1000)
        // The sent item is added to the local list with the time the request carried.
        assertTrue(danmaku(player).contains("好看@$time"))
        AppKit.waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }

        // the episode loaded again brings it from the server
        PlayerKit.tapRow(PlayerKit.view(player.mVideoInfoFragment.sectionList, "2")!!)
        // Two items after reloading shows that the server's copy came back without a duplicate
        // beside the local one.
        AppKit.waitFor { danmaku(player).contains("好看@$time") && danmaku(player).size == 2 }
    }

    @Test
    fun theDanmakuSwitchIsKeptForTheNextPlayer() {
        val intent = PlayerKit.homeIntent("星际归途")
        val controller = PlayerKit.open(intent)
        val player = controller.get()
        assertTrue(player.videoView.danmakuView.isShown && player.player!!.danmakuButton.isSelected)
        player.player!!.danmakuButton.performClick()
        assertFalse(player.videoView.danmakuView.isShown || player.player!!.danmakuButton.isSelected)
        PlayerKit.leave(controller)

        // as after a restart: a new player view
        VideoViewManager.instance().releaseByTag("pip")
        // With the pip-tagged view released and the singleton cleared, nothing from the first
        // player is carried into the second.
        PipManager.sInstance = null
        val again = PlayerKit.open(intent).get()
        // The first player starts with the switch on; after it is turned off, the new player
        // starts with it off in the view model, the view and the button.
        assertFalse(again.vm.danmuVisibleLive.value!! || again.videoView.danmakuView.isShown || again.player!!.danmakuButton.isSelected)
        again.player!!.danmakuButton.performClick()
        // Turning the switch on stores it in SPUtils under KEY_IS_OPEN_DANMAKU.
        assertTrue(again.videoView.danmakuView.isShown && SPUtils.getInstance().getBoolean("KEY_IS_OPEN_DANMAKU", false))
    }
}
