/*
 * Robolectric tests of view-model and binder rules: paging of a home category block, day grouping
 * and edit mode of watch history, select-all of finished downloads, and single selection of a
 * library filter chip. Before each test, a default AppConfigBean is saved as JSON preference and
 * the in-memory config and its loaded flag are reset. Tests that load data run queued main-looper
 * work by hand with shadowOf(...).idle() before reading LiveData values.
 */
package app.areab

import android.os.Looper
import android.view.View
import app.common.DisplayUtils
import cn.zalvora.main.page.record.RecordViewModel
import cn.zalvora.main.page.videos.viewbinder.VideoAllTypeViewBinder
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.AppConfigBean
import com.welvovel.base.bean.HomeDataBean
import com.welvovel.base.bean.VideoAllTypeBean
import com.welvovel.base.bean.VideoHisBean
import com.zalvora.video.download.AllDownloadViewModel
import jaygoo.library.m3u8downloader.M3U8Library
import jaygoo.library.m3u8downloader.db.M3U8dbManager
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.page.click.VideoTypeClickListener

/**
 * The rules of the home, library, history and download code that is in the build.
 */
@RunWith(RobolectricTestRunner::class)
class AreaBRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun configLoaded() {
        // BaseViewModel.launch runs its block only once a config is stored.
        DisplayUtils.savePreference(app, "AppConfig", Gson().toJson(AppConfigBean()))
        AppConfig.configBean = null
        AppConfig.configLoaded = false
    }

    @Test
    fun categoryBlockShowsSixAPageAndWrapsOnHuanYiHuan() {
        // 14 items at six a page give three pages of 6, 6 and 2. The index therefore runs 1, 2, 3,
        // and addIndex wraps back to 1 after the last page.
        val block = HomeDataBean.ListDTO(list = List(14) { HomeDataBean.LikeDTO(vod_id = it) })
        assertEquals(1, block.index)
        block.addIndex()
        assertEquals(2, block.index)
        block.addIndex()
        // items 13 and 14 are the last page
        assertEquals(3, block.index)
        block.addIndex()
        assertEquals(1, block.index)
    }

    @Test
    fun historyIsSplitIntoTodayYesterdayAndEarlier() {
        // The entries are stamped now, one day ago and three days ago, so each of the three groups
        // gets exactly one id.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        val his = VideoHisBean()
        listOf("a" to now, "b" to now - day, "c" to now - 3 * day).forEach { (id, time) ->
            his.addData(VideoHisBean.HisBean(vod_id = id).apply { setAddTime(time) })
        }
        AppConfig.videoHis = his
        val model = RecordViewModel()
        model.loadList()
        // The load's work is queued on the main looper; idling runs it before the assertions read
        // the model.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, model.loadingState.value)
        assertEquals(3, model.historyCount)
        assertEquals(listOf("a"), his.today.map { it.vod_id })
        assertEquals(listOf("b"), his.yestoday.map { it.vod_id })
        assertEquals(listOf("c"), his.before.map { it.vod_id })
        // a reload leaves edit mode
        assertEquals(false, model.selectMode.value)
    }

    @Test
    fun historyEditModeCountsAndLeavingItClearsTheChecks() {
        val his = VideoHisBean()
        his.addData(VideoHisBean.HisBean(vod_id = "a"))
        his.addData(VideoHisBean.HisBean(vod_id = "b"))
        AppConfig.videoHis = his
        val model = RecordViewModel()
        // setSelectMode(false, false) toggles. The first call enters edit mode and the second
        // leaves it, and leaving clears each item's isChecked and resets the selected count to 0.
        model.setSelectMode(false, false)
        assertEquals(true, model.selectMode.value)
        model.toggleChecked(his.hisList[0])
        assertEquals(1, model.selectedCount.value)
        model.setSelectMode(false, false)
        assertEquals(false, model.selectMode.value)
        assertEquals(0, model.selectedCount.value)
        assertFalse(his.hisList[0].isChecked)
    }

    @Test
    fun finishedDownloadsSelectAllAndLeaveEditMode() {
        val dao = M3U8dbManager.getInstance(M3U8Library.context).doneDao()
        // Existing done rows are deleted first, so the count depends only on the two rows inserted
        // here.
        dao.getAll().forEach { dao.delete(it.taskId) }
        listOf("t1", "t2").forEach { id ->
            dao.insert(M3u8DoneInfo().apply { taskId = id; taskData = "http://127.0.0.1/$id.m3u8"; taskName = id })
        }
        val model = AllDownloadViewModel()
        model.loadDoneList()
        assertEquals(2, model.doneCount)
        assertEquals(false, model.doneSelectMode.value)
        model.setDoneSelectMode(false, false)
        assertEquals(true, model.doneSelectMode.value)
        // Checks are set directly on the loaded items, so updateDoneSelectedCount must be called
        // for doneSelectedCount to follow them.
        model.downloadedList.value!!.forEach { it.isChecked = true }
        model.updateDoneSelectedCount()
        assertEquals(2, model.doneSelectedCount.value)
        // With every item checked, countCheckedDone equals doneCount, which is the select-all
        // case.
        assertEquals(model.doneCount, model.countCheckedDone())
        model.setDoneSelectMode(false, false)
        assertEquals(false, model.doneSelectMode.value)
        assertEquals(0, model.doneSelectedCount.value)
    }

    @Test
    fun libraryFilterChipSelectsOnceAndReportsItsRow() {
        val chosen = ArrayList<Pair<Int, String>>()
        val binder = VideoAllTypeViewBinder(app, object : VideoAllTypeViewBinder.OnTypeSelectListener {
            override fun onTypeSelected(position: Int, type: String) {
                chosen.add(position to type)
            }
        })
        // Row 2 has three chips with 全部 selected. Clicking position 1 picks 美国, and the listener
        // gets the row number 2, not the chip position.
        val row = VideoAllTypeBean(2, arrayListOf("全部", "美国", "韩国"), "全部")
        val adapter = VideoAllTypeViewBinder.MyAdapter(row.typeList, row.type)
        val click = VideoTypeClickListener(adapter, row, binder)
        click.onItemClick(adapter, View(app), 1)
        assertEquals(listOf(2 to "美国"), chosen)
        assertEquals("美国", row.type)
        assertEquals("美国", adapter.selectedType)
        // the chip already selected does nothing
        click.onItemClick(adapter, View(app), 1)
        assertEquals(1, chosen.size)
        assertTrue(adapter.selectedType == row.type)
    }
}
