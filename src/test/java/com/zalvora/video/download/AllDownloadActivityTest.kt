/*
 * Exercises AllDownloadActivity with two downloads of 第七个房间 fetched from the rule's server. Each
 * test queues the episodes from the player's picker through DownloadKit and follows the tv_watch
 * launch into the manager. It then drives the finished and downloading pages and checks the UI
 * text, the downloader's database (doneDao for finished tasks, downingDao for running or paused
 * ones) and the files on disk. Progress arrives asynchronously, so those checks go through
 * waitFor. Dialogs and list changes posted to the main looper need an explicit idle() before they
 * can be seen.
 */
package com.zalvora.video.download

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalvora.video.R
import jaygoo.library.m3u8downloader.M3U8Downloader
import jaygoo.library.m3u8downloader.M3U8Library
import jaygoo.library.m3u8downloader.db.M3U8dbManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.DownloadKit
import testkit.StubServerRule
import java.io.File

/**
 * The download manager ("我的下载"), opened from the player's picker after two episodes are
 * queued: the finished and downloading tabs, progress, pause and resume by a tap or by stop-all,
 * edit mode with select all and delete.
 */
@RunWith(RobolectricTestRunner::class)
class AllDownloadActivityTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Looked up again on each use, through the downloader library's own context.
     */
    private val db get() = M3U8dbManager.getInstance(M3U8Library.context)

    /** Queues episodes 1 and 2 of "第七个房间" and opens the manager from the picker. */
    private fun managerAfterTwoDownloads(finished: Boolean): AllDownloadActivity {
        AppKit.loadConfig()
        DownloadKit.grantStorage()
        val picker = DownloadKit.openPicker(DownloadKit.openFromHome("第七个房间"))
        DownloadKit.download(picker, "第1集", "第2集")
        // With finished true, the test waits until both tasks are in doneDao so they open in the
        // finished tab. With false, the manager opens while they still run.
        if (finished) waitFor { db.doneDao().all.size == 2 }
        picker.findViewById<View>(R.id.tv_watch).performClick()
        // tv_watch starts the manager through the application, so the intent is taken from the
        // application's started-activity queue and built by Robolectric.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(AllDownloadActivity::class.java, intent).setup().get()
    }

    /**
     * The row is found by its label, the title and the episode joined by space, tab and space.
     * tv_speed holds the status line, such as 下载中：33% or 下载暂停.
     */
    private fun state(page: View, episode: String) =
        DownloadKit.row(page, "第七个房间 \t $episode").findViewById<TextView>(R.id.tv_speed).text.toString()

    /** Presses "确定" in the delete prompt of [fragment]. */
    private fun confirmDelete(fragment: Fragment) {
        val prompt = waitFor { fragment.childFragmentManager.findFragmentByTag("ComfirmDialogFragment") as DialogFragment? }
        // The dialog fragment's window is only created once the main looper runs, so it is idled
        // before tv_enter is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        prompt.dialog!!.findViewById<View>(R.id.tv_enter).performClick()
    }

    @Test
    fun downloadingTabPausesAndResumesByTapAndStopAllAndDeletesTheSelected() {
        // Slowing each segment to 1500 ms keeps both downloads in progress long enough to pause,
        // resume and delete them.
        stub.server.setSegmentDelay(1500)
        val manager = managerAfterTwoDownloads(finished = false)
        val tabs = manager.findViewById<TabLayout>(R.id.tl_down)
        val pager = manager.findViewById<ViewPager>(R.id.tab_vp)
        assertEquals(listOf("已完成", "正在下载"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // The adapter's page order must match the tab titles: finished first, downloading second.
        assertEquals(listOf(manager.mDownloadedFragment, manager.mDownloadingFragment),
            (0..1).map { (pager.adapter as com.welvovel.base.view.wiget.CommonTabAdapter).getItem(it) })
        assertEquals("共2个视频", manager.findViewById<TextView>(R.id.tv_download_num).text.toString())
        manager.findViewById<View>(R.id.ll_download_now).performClick()
        // ll_download_now switches the pager to page 1, the 正在下载 page, where the stop-all button
        // shows.
        assertEquals(1, pager.currentItem)
        assertTrue(manager.findViewById<View>(R.id.tv_stop_all).isShown)

        val page = manager.mDownloadingFragment.requireView()
        // Waits for the bar to read exactly 33 so the status text can be compared with 下载中：33% at
        // that same moment.
        waitFor { DownloadKit.row(page, "第七个房间 \t 第1集").findViewById<ProgressBar>(R.id.pb_download).progress == 33 }
        assertEquals("下载中：33%", state(page, "第1集"))
        DownloadKit.click(page, "第七个房间 \t 第1集")
        waitFor { state(page, "第1集") == "下载暂停" }
        // In these tests 8_0 is the task of 第1集 and 8_1 that of 第2集. The pause is written to
        // downingDao as well as shown.
        assertEquals(5, db.downingDao().getByTaskId("8_0")[0].taskState)
        DownloadKit.click(page, "第七个房间 \t 第1集")
        waitFor { state(page, "第1集") != "下载暂停" }

        val stopAll = manager.findViewById<View>(R.id.tv_stop_all)
        // Stop-all toggles each time it is pressed: pause both, resume both, then pause again so
        // that nothing finishes during the edit-mode checks below.
        stopAll.performClick()
        waitFor { state(page, "第1集") == "下载暂停" && state(page, "第2集") == "下载暂停" }
        stopAll.performClick()
        waitFor { state(page, "第1集") != "下载暂停" && state(page, "第2集") != "下载暂停" }
        stopAll.performClick()
        waitFor { state(page, "第1集") == "下载暂停" && state(page, "第2集") == "下载暂停" }

        // Edit mode by a long press; nothing checked, delete says so; select all and none; one deleted.
        val second = File(M3U8Downloader.getInstance().getM3U8Path(db.downingDao().getByTaskId("8_1")[0].taskData)).parentFile!!
        // A long press enters edit mode, and rlEdit only shows after the looper runs.
        DownloadKit.row(page, "第七个房间 \t 第2集").performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.findViewById<View>(R.id.rlEdit).isShown)
        page.findViewById<View>(R.id.tvSelectCount).performClick()
        // Even with nothing checked, delete goes through the confirm prompt, and only then does it
        // toast 请先选择要删除的视频.
        confirmDelete(manager.mDownloadingFragment)
        assertEquals("请先选择要删除的视频", DownloadKit.toast())
        val selectAll = page.findViewById<TextView>(R.id.tvSelect)
        selectAll.performClick()
        // Select all checks both rows and flips its own label to 取消全选. A second press clears both
        // and restores 全选.
        assertEquals("删除（2）" to "取消全选", page.findViewById<TextView>(R.id.tvSelectCount).text.toString() to selectAll.text.toString())
        selectAll.performClick()
        assertEquals("删除（0）" to "全选", page.findViewById<TextView>(R.id.tvSelectCount).text.toString() to selectAll.text.toString())
        // In edit mode a tap checks the row instead of pausing it.
        DownloadKit.click(page, "第七个房间 \t 第2集")
        page.findViewById<View>(R.id.tvSelectCount).performClick()
        confirmDelete(manager.mDownloadingFragment)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only 8_0 is left in downingDao, while the removal of the deleted folder is awaited
        // separately.
        assertEquals(listOf("8_0"), db.downingDao().all.map { it.taskId })
        waitFor { !second.exists() }

        // The delete ends edit mode; a tap resumes the other; finished, it moves to the finished tab.
        assertFalse(page.findViewById<View>(R.id.rlEdit).isShown)
        // Once resumed, the first episode finishes and leaves the downloading page for the
        // finished one.
        DownloadKit.click(page, "第七个房间 \t 第1集")
        waitFor { AppKit.texts(manager.mDownloadedFragment.requireView()).contains("第七个房间 \t 第1集") }
        assertFalse(AppKit.texts(page).any { it.startsWith("第七个房间") })
    }

    @Test
    fun finishedTabListsDownloadsWithTheirSizeAndDeletesTheChecked() {
        val manager = managerAfterTwoDownloads(finished = true)
        val page = manager.mDownloadedFragment.requireView()
        val rows = AppKit.texts(page.findViewById(R.id.rv_list))
        // The second episode is listed before the first, and each size text starts with a space.
        assertEquals(listOf("第七个房间 \t 第2集", " 7.71 KB", "第七个房间 \t 第1集", " 7.71 KB"), rows)
        assertEquals(" 4.00 MB", manager.findViewById<TextView>(R.id.tv_available).text.toString())
        // The expected value is the total size of every file under the downloader's save dir,
        // formatted by the same FormatUtils.formatSize. It therefore follows whatever the
        // downloads actually wrote.
        val used = File(jaygoo.library.m3u8downloader.M3U8DownloaderConfig.getSaveDir()).walk().filter { it.isFile }.sumOf { it.length() }
        assertEquals(app.util2.FormatUtils.formatSize(used.toFloat()), manager.findViewById<TextView>(R.id.tv_surplus).text.toString())

        val first = db.doneDao().getByTaskId("8_0")[0]
        // The folder is resolved before the delete, while the doneDao record still exists.
        val folder = File(M3U8Downloader.getInstance().getM3U8Path(first.taskData)).parentFile!!
        // A long press enters edit mode. The following tap then checks this row, which makes the
        // count read 删除（1）.
        DownloadKit.row(page, "第七个房间 \t 第1集").performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        DownloadKit.click(page, "第七个房间 \t 第1集")
        assertEquals("删除（1）", page.findViewById<TextView>(R.id.tvSelectCount).text.toString())
        page.findViewById<View>(R.id.tvSelectCount).performClick()
        confirmDelete(manager.mDownloadedFragment)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("第七个房间 \t 第2集", " 7.71 KB"), AppKit.texts(page.findViewById(R.id.rv_list)))
        // Only 8_1 remains in doneDao after the checked row is deleted.
        assertEquals(listOf("8_1"), db.doneDao().all.map { it.taskId })
        waitFor { !folder.exists() }
    }
}
