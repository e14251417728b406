/*
 * Drives the download picker and the full-screen download list of PlayerActivity, with real
 * downloads from the stub server. DownloadKit opens the player, the picker and each episode's
 * confirm dialog. The quota is read from AppConfig.configBean (download_times, ad_times) and from
 * the server's count downloadsToday, keyed by BaseApp.getUniCode(). Finished and running tasks are
 * found through DownloadPresenter under keys of the form videoId_episodeIndex, counted from 0.
 * Their files are checked through M3U8Downloader's paths. Storage is granted before a picker is
 * opened; the last test first checks the denied case.
 */
package com.zalvora.video

import android.view.View
import android.widget.TextView
import com.welvovel.base.AppConfig
import com.blankj.utilcode.util.UtilsTransActivity
import com.welvovel.base.BaseApp
import com.zalvora.video.download.AllDownloadActivity
import jaygoo.library.m3u8downloader.M3U8Downloader
import jaygoo.library.m3u8downloader.M3U8DownloaderConfig
import jaygoo.library.m3u8downloader.control.DownloadPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.DownloadKit
import testkit.StubServerRule
import java.io.File

/**
 * Downloads from the player: the portrait picker under the video and the full-screen list, with the
 * storage permission, the download quota of the config, the reward ad that adds to it and the
 * play source's "可下载" mark.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadFromPlayerTest {
    @get:Rule
    val stub = StubServerRule()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun portraitPickerQueuesEpisodesThatLandInTheDownloadFolder() {
        AppKit.loadConfig()
        DownloadKit.grantStorage()
        val player = DownloadKit.openFromHome("第七个房间")
        val picker = DownloadKit.openPicker(player)
        // The picker names the current source and shows free space with a leading space.
        assertEquals("高清线路", text(picker, R.id.tv_source))
        assertEquals(" 4.00 MB", text(picker, R.id.tv_available))
        assertTrue(AppKit.texts(picker).containsAll((1..5).map { "第${it}集" }))

        // tapEpisode returns the confirm dialog, which shows the remaining quota, 3 from the
        // config.
        val dialog = DownloadKit.tapEpisode(picker, "第1集")
        assertEquals("当前下载次数：3", text(dialog.window!!.decorView, R.id.tv_download_times))
        dialog.findViewById<View>(R.id.tv_enter).performClick()
        assertEquals("开始缓存", DownloadKit.toast())
        // After two downloads the quota is 3 - 2 = 1 locally at once, and the server counts 2 once
        // both requests arrive.
        DownloadKit.download(picker, "第2集")
        assertEquals(1, AppConfig.configBean!!.download_times)
        waitFor { stub.server.downloadsToday(BaseApp.getUniCode()) == 2 }
        // status_tag marks a queued row, and tapping that row again is refused with a toast.
        assertEquals(View.VISIBLE, DownloadKit.row(picker, "第2集").findViewById<View>(R.id.status_tag).visibility)
        DownloadKit.click(picker, "第2集")
        assertEquals("当前节目已在缓存列表", DownloadKit.toast())

        // Both episodes are fetched into their own folders: segments, local playlist, joined file.
        val done = (0..1).map { i -> waitFor { DownloadPresenter.getM3u8Done("8_$i").firstOrNull() } }
        for (info in done) {
            val folder = File(M3U8Downloader.getInstance().getM3U8Path(info.taskData)).parentFile!!
            // Each task folder holds three segments, the rewritten local playlist and the joined
            // play.ts.
            assertTrue(folder.list()!!.toList().containsAll(listOf("0.ts", "1.ts", "2.ts", "local.m3u8", "play.ts")))
            assertTrue(File(folder, "play.ts").length() > 0)
        }
        // taskName joins the video name and the episode name with a tab.
        assertEquals(listOf("第七个房间 \t 第1集", "第七个房间 \t 第2集"), done.map { it.taskName })

        // Opened again, the picker shows them as done, with the space they take.
        picker.findViewById<View>(R.id.close).performClick()
        val again = DownloadKit.openPicker(player)
        // tv_download_num counts finished tasks, and the space they use is shown in KB.
        assertEquals("2", text(again, R.id.tv_download_num))
        assertTrue(text(again, R.id.tv_surplus).endsWith(" KB"))
        DownloadKit.click(again, "第1集")
        assertEquals("当前节目已缓存完毕", DownloadKit.toast())
        // tv_px reverses the order; idling the main looper lets the list redraw before the first
        // row is read.
        again.findViewById<View>(R.id.tv_px).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("第5集", AppKit.texts(again.findViewById(R.id.rv_downloadlist)).first())
        again.findViewById<View>(R.id.tv_watch).performClick()
        assertEquals(AllDownloadActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun fullscreenListAddsDownloadsAfterTheRewardAdAndRefusesASourceNotMarkedDownloadable() {
        AppKit.loadConfig()
        DownloadKit.grantStorage()
        val player = DownloadKit.openFromHome("长安夜话")
        // In full screen, the more menu's third entry opens the download list dialog that the
        // activity keeps in downloadListDialog.
        player.findViewById<View>(R.id.iv_fullscreen).performClick()
        player.findViewById<View>(R.id.tv_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_more3).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = player.downloadListDialog!!
        val sheet = list.window!!.decorView
        assertTrue(list.isShowing)
        assertTrue(AppKit.texts(sheet).containsAll(listOf("高清线路") + (1..6).map { "第${it}集" }))

        // "看广告加次数": the position-29 reward ad adds ad_download (2) and uses one ad view.
        DownloadKit.tapEpisode(sheet, "第3集").findViewById<View>(R.id.tv_show_ad).performClick()
        // 5 = the config's 3 plus the ad's 2, and ad_times drops from 5 to 4.
        waitFor { AppConfig.configBean!!.download_times == 5 }
        assertEquals(4, AppConfig.configBean!!.ad_times)
        val dialog = DownloadKit.tapEpisode(sheet, "第3集")
        assertEquals("当前下载次数：5", text(dialog.window!!.decorView, R.id.tv_download_times))
        dialog.findViewById<View>(R.id.tv_enter).performClick()
        assertEquals("开始缓存", DownloadKit.toast())
        // One download used: 5 - 1 = 4, and the server counts one request.
        assertEquals(4, AppConfig.configBean!!.download_times)
        assertEquals(View.VISIBLE, DownloadKit.row(sheet, "第3集").findViewById<View>(R.id.status_tag).visibility)
        waitFor { stub.server.downloadsToday(BaseApp.getUniCode()) == 1 }

        // The parse source's des lacks "可下载": its episode resolves, but nothing is queued.
        sheet.findViewById<View>(R.id.ll_tv_source).performClick()
        // The source picker dialog switches the list to the parse line.
        DownloadKit.click(ShadowDialog.getLatestDialog().window!!.decorView, "解析线路")
        assertEquals("解析线路", text(sheet, R.id.tv_source))
        DownloadKit.tapEpisode(sheet, "第1集").findViewById<View>(R.id.tv_enter).performClick()
        assertEquals("当前播放源暂不支持下载", DownloadKit.toast())
        assertEquals(4, AppConfig.configBean!!.download_times)
        // 6_2 is episode 3, queued earlier, finishing; 6_0, episode 1 on the parse line, is
        // neither done nor downloading.
        waitFor { DownloadPresenter.getM3u8Done("6_2").isNotEmpty() }
        assertTrue(DownloadPresenter.getM3u8Done("6_0").isEmpty() && DownloadPresenter.getM3u8DownLoading("6_0").isEmpty())
        sheet.findViewById<View>(R.id.tv_showD).performClick()
        assertEquals(AllDownloadActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutThePermissionOrTheQuotaNothingIsQueued() {
        AppKit.loadConfig()
        val player = DownloadKit.openFromHome("城市之光")
        val app = RuntimeEnvironment.getApplication()
        // Drains the activities started while opening, so the next nextStartedActivity is the
        // permission request.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // No storage permission: no picker, the permission is asked for; denied, the settings prompt.
        player.findViewById<View>(R.id.tv_download).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(player.downloadSelectFragment)
        // The permission request runs in UtilsTransActivity. Answering -1 (denied) for both
        // permissions shows a dialog with a settings button.
        val ask = Robolectric.buildActivity(UtilsTransActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ask.onRequestPermissionsResult(1, shadowOf(ask).lastRequestedPermission.requestedPermissions, intArrayOf(-1, -1))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.setting))

        DownloadKit.grantStorage()
        val picker = DownloadKit.openPicker(player)
        // Three downloads use up the day's quota of three.
        DownloadKit.download(picker, "第1集", "第2集", "第3集")
        // The day's three downloads are used: the server says so too.
        val used = DownloadKit.tapEpisode(picker, "第4集")
        assertEquals("当前下载次数：0", text(used.window!!.decorView, R.id.tv_download_times))
        used.findViewById<View>(R.id.tv_enter).performClick()
        // The dialog stays open after the refusal and is closed by hand.
        assertEquals("下次次数不足", DownloadKit.toast())
        assertTrue(used.isShowing)
        used.findViewById<View>(R.id.tv_close).performClick()
        waitFor { stub.server.downloadsToday(BaseApp.getUniCode()) == 3 }
        // Reloading the config shows that the server agrees: 0 downloads left and 5 ad views.
        AppKit.loadConfig()
        assertEquals(0, AppConfig.configBean!!.download_times)
        assertEquals(5, AppConfig.configBean!!.ad_times)
        // The reward ad under the video gives two more.
        DownloadKit.tapEpisode(picker, "第4集").findViewById<View>(R.id.tv_show_ad).performClick()
        // The ad adds 2 to 0 and uses one of the 5 ad views.
        waitFor { AppConfig.configBean!!.download_times == 2 }
        assertEquals(4, AppConfig.configBean!!.ad_times)

        // No downloads and no ad views left: only "come back tomorrow".
        AppConfig.configBean!!.download_times = 0
        AppConfig.configBean!!.ad_times = 0
        DownloadKit.click(picker, "第4集")
        // The refusal is a ComfirmDialogFragment inside the picker fragment; idling lets its
        // dialog be built before its texts are read.
        val tomorrow = waitFor { player.downloadSelectFragment!!.childFragmentManager.findFragmentByTag("ComfirmDialogFragment") }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(AppKit.texts((tomorrow as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView).containsAll(listOf("明天再下", "下载次数与观看激励视频次数均为0")))
        // A download left but no ad views: the ad button says so.
        AppConfig.configBean!!.download_times = 1
        DownloadKit.tapEpisode(picker, "第4集").findViewById<View>(R.id.tv_show_ad).performClick()
        assertEquals("观看广告已达上限", DownloadKit.toast())
        // downloadMode 0 and no 7_3 task show that episode 4 was never queued, while the first
        // three still finish.
        assertEquals(0, player.mViewModel.downloadMode.value)
        assertTrue(DownloadPresenter.getM3u8DownLoading("7_3").isEmpty())
        for (i in 0..2) waitFor { DownloadPresenter.getM3u8Done("7_$i").isNotEmpty() }
    }
}
