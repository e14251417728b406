/*
 * Drives the player screen under Robolectric against the rule's local server. It checks that
 * requesting an update and toggling a favourite each send a guest to LoginActivity first, and that
 * once logged in they post the expected form fields. Each test opens PlayerActivity through
 * PlayerKit and clicks views in the info fragment's header or in the fullscreen more dialog. It
 * then polls with AppKit.waitFor for dialogs, toasts, favLive values and requests the server
 * recorded. After logIn the tests open a fresh player instead of reusing the guest one.
 */
package com.zalvora.video

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.zalvora.main.page.login.LoginActivity
import com.welvovel.base.AppConfig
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
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.StubServerRule

/** Requesting an update (催更新) and favouriting, both behind the login. */
@RunWith(RobolectricTestRunner::class)
class UpdateAndFavouriteTest {
    /**
     * The tests read server requests back with requests(path), which gives every recorded request
     * to that path as a map from form field to value.
     */
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun header(player: PlayerActivity) = player.mVideoInfoFragment.headerView

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call checks and
     * consumes exactly one launch: LoginActivity, with isPlay true and FLAG_ACTIVITY_NEW_TASK set.
     */
    private fun assertLoginOpened() {
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("isPlay", false))
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    private fun logIn() {
        AppKit.loadConfig()
        AppKit.login()
        // Clears the launches made so far, so a later assertLoginOpened or activity lookup cannot
        // pick up one left over from the guest part.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * Searches every dialog shown so far, not just the latest, and returns the first view carrying
     * the text, or null when no dialog has it.
     */
    private fun dialogText(text: String) = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { d -> d.window?.decorView?.let { PlayerKit.view(it, text) } }

    @Test
    fun anUpdateRequestNeedsALoginAndTheRewardAdThenReportsIt() {
        val guest = PlayerKit.open(PlayerKit.homeIntent("长安夜话")).get()
        header(guest).findViewById<View>(R.id.tv_update).performClick()
        assertLoginOpened()

        // The logged-in part reopens the player, so the header is built again with the user signed
        // in.
        logIn()
        val player = PlayerKit.open(PlayerKit.homeIntent("长安夜话")).get()
        val update = header(player).findViewById<View>(R.id.tv_update)
        // The first tap shows the ad prompt. 取消 closes it without reporting, so the second tap has
        // to show the prompt again before 看广告 is pressed.
        update.performClick()
        assertTrue(dialogText("为了我们持续不断的生存，需要您观看一段广告在提交") != null)
        dialogText("取消")!!.performClick()
        update.performClick()
        dialogText("看广告")!!.performClick()
        AppKit.waitFor { dialogText("催更成功，更新后第一时间通知你") }
        val report = AppKit.waitFor { stub.server.requests("/gbook/message").firstOrNull() }
        // The two lists pair up by position: content is the title, vod_id is 6 for this title, and
        // source, position, hand_report and type carry the remaining fixed values.
        assertEquals(listOf("长安夜话", "6", "stubhls", "0", "1", "4"),
            listOf("content", "vod_id", "source", "position", "hand_report", "type").map { report[it] })
        assertEquals(AppConfig.loginData!!.token, report["token"])
        AppKit.waitFor { ShadowToast.getTextOfLatestToast() == "感谢反馈" }
        // Exactly one message was posted, which shows the cancelled prompt sent nothing.
        assertEquals(1, stub.server.requests("/gbook/message").size)
    }

    @Test
    fun withTheAdGateOffAnUpdateIsReportedAtOnce() {
        logIn()
        val intent = PlayerKit.homeIntent("星际归途")
        // Sets status 0 only on the ad_list entry at position 6 and copies everything else before
        // the player opens, so the update is reported without any ad prompt.
        AppConfig.configBean = AppConfig.configBean!!.run { copy(ad_list = ad_list.map { if (it.position == 6) it.copy(status = 0) else it }) }
        val player = PlayerKit.open(intent).get()
        // from the fullscreen "more" dialog this time
        player.player!!.findViewById<View>(R.id.iv_fullscreen).performClick()
        player.player!!.moreText.performClick()
        // ll_more5 in the fullscreen more dialog leads to the same success dialog as tv_update in
        // the header.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_more5).performClick()
        assertTrue(dialogText("催更成功，更新后第一时间通知你") != null)
        // This title reports vod_id 1, against 6 for 长安夜话.
        assertEquals("1", AppKit.waitFor { stub.server.requests("/gbook/message").firstOrNull() }["vod_id"])
    }

    /**
     * createdFromResId tells which mipmap the tv_fav drawable came from, so the filled and empty
     * icons can be told apart.
     */
    private fun favIcon(player: PlayerActivity) = shadowOf(header(player).findViewById<ImageView>(R.id.tv_fav).drawable).createdFromResId

    @Test
    fun aFavouriteNeedsALoginAndIsAddedAndRemovedOnTheServer() {
        val guest = PlayerKit.open(PlayerKit.homeIntent("星际归途")).get()
        assertEquals(R.mipmap.ic_fav, favIcon(guest))
        header(guest).findViewById<View>(R.id.tv_fav).performClick()
        assertLoginOpened()
        // A guest's tap must not reach the server at all.
        assertTrue(stub.server.requests("/ulog/add_log").isEmpty())

        logIn()
        val film = PlayerKit.homeIntent("星际归途")
        val player = PlayerKit.open(film).get()
        header(player).findViewById<View>(R.id.tv_fav).performClick()
        // The add completes asynchronously, so the icon is only checked once favLive reaches 1.
        AppKit.waitFor { player.vm.favLive.value == 1 }
        assertEquals(R.mipmap.ic_fav_selected, favIcon(player))
        // single() also asserts that exactly one add_log request was made. ulog_rid is 1, the same
        // id this film reports as vod_id.
        assertEquals(listOf("2", "1", "1"), listOf("ulog_type", "ulog_rid", "ulog_mid").map { stub.server.requests("/ulog/add_log").single()[it] })
        // A newly opened player for the same film shows the filled icon too, so the state does not
        // live only in the first activity.
        val again = PlayerKit.open(film).get()
        assertEquals(R.mipmap.ic_fav_selected, favIcon(again))
        // taken back from the fullscreen "more" dialog, which shows it too
        again.player!!.findViewById<View>(R.id.iv_fullscreen).performClick()
        again.player!!.moreText.performClick()
        val more = ShadowDialog.getLatestDialog()
        // The more dialog's iv_sc mirrors the header icon.
        assertEquals(R.mipmap.ic_fav_selected, shadowOf(more.findViewById<ImageView>(R.id.iv_sc).drawable).createdFromResId)
        more.findViewById<View>(R.id.ll_more4).performClick()
        AppKit.waitFor { again.vm.favLive.value == 0 }
        // ll_more4 takes the favourite back, sending this film's id 1 as ulog_ids.
        assertEquals("1", stub.server.requests("/ulog/del_by_vodid").single()["ulog_ids"])
        again.onBackPressed()

        // a favourite of the seed's is taken back
        val series = PlayerKit.homeIntent("长安夜话")
        // 长安夜话 is already a favourite in the server's seed data, so the first tap here removes it
        // and sends ulog_ids 6.
        val other = PlayerKit.open(series).get()
        assertEquals(R.mipmap.ic_fav_selected, favIcon(other))
        header(other).findViewById<View>(R.id.tv_fav).performClick()
        AppKit.waitFor { other.vm.favLive.value == 0 }
        assertEquals(R.mipmap.ic_fav, favIcon(other))
        assertEquals("6", stub.server.requests("/ulog/del_by_vodid").last()["ulog_ids"])
        // A fresh player confirms that the removal stuck on the server side.
        assertEquals(R.mipmap.ic_fav, favIcon(PlayerKit.open(series).get()))
    }
}
