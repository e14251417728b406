/*
 * Holds the record screen's state as LiveData and keeps check marks directly on the beans of
 * AppConfig's global history list. loadList reads that list, calls initToday, forces edit mode off
 * and then sets loadingState, inside launch with submitting marking the busy period. Selection
 * changes flip isChecked in place and recount the global list into selectedCount.
 */
package cn.zalvora.main.page.record

import androidx.lifecycle.MutableLiveData
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.VideoHisBean
import com.welvovel.base.bean.VlogListBean
import com.welvovel.base.ui.BaseViewModel

class RecordViewModel : BaseViewModel() {
    val loadingState = MutableLiveData<Boolean?>(false)
    val vlogList: MutableLiveData<List<VlogListBean>> = MutableLiveData()

    val selectMode: MutableLiveData<Boolean?> = MutableLiveData()
    val selectedCount: MutableLiveData<Int?> = MutableLiveData()


    @JvmField
    var historyCount = 0

    fun loadList() {
        launch({
            submitting.value = true
            // historyCount is the list size taken before initToday runs.
            historyCount = AppConfig.videoHis!!.hisList.size
                    val his = AppConfig.videoHis!!
                    his.initToday()
                    setSelectMode(true, false)
            loadingState.value = true
            submitting.value = false
        }, {
            submitting.value = false
        })
    }

    // if [enabled] is set the mode becomes [reset], otherwise the current mode is toggled
    fun setSelectMode(enabled: Boolean, reset: Boolean) {
        // A null mode counts as off: setSelectMode(false, false) then gives true, while
        // setSelectMode(true, false) gives false whatever the current mode.
        var enable: Boolean = reset
        val current = selectMode.value
        val currentEnabled = current ?: false
        if (!enabled) {
            enable = !currentEnabled
        }
        selectMode.value = enable
        // Leaving edit mode clears every check, which also posts a count of 0.
        if (!enable) {
            clearChecked()
        }
    }

    fun toggleChecked(bean: VideoHisBean.HisBean) {
        bean.isChecked = !bean.isChecked
        // The count comes from AppConfig's history list, so a bean counts only if it is an element
        // of that list.
        updateCount()
    }

    fun clearChecked() {
         AppConfig.videoHis!!.hisList.forEach { history ->
            history.isChecked = false
        }
        updateCount()
    }

    fun getCheckedCount(): Int {
        return AppConfig.videoHis!!.hisList.count { it.isChecked }
    }

    fun updateCount() {
        selectedCount.value = getCheckedCount()
    }
}
