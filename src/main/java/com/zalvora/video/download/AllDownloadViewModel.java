/*
 * Holds the state shared by the download screen and its two list fragments: the finished and
 * in-progress task lists, an edit-mode flag and a checked-item count for each list, and the
 * listeners of watched tasks. Leaving edit mode on either list unchecks every item and republishes
 * that list's count, so the count follows the items' checked flags after a mode change. A list
 * must be set before its mode setter or count method runs, since those iterate the current list
 * value.
 */
package com.zalvora.video.download;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.ui.BaseViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jaygoo.library.m3u8downloader.M3U8Library;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public final class AllDownloadViewModel extends BaseViewModel {

    public MutableLiveData<List<M3u8DoneInfo>> downloadedList;

    /**
     * 是否正在编辑已下载任务
     */
    public MutableLiveData<Boolean> doneSelectMode;

    public MutableLiveData<Integer> doneSelectedCount;

    public MutableLiveData<List<M3u8DownloadingInfo>> downloadingList;

    public MutableLiveData<Boolean> downloadingSelectMode;

    public MutableLiveData<Integer> doneSelectedCountState;

    public MutableLiveData<Integer> downloadingSelectedCount;

    public MutableLiveData<Boolean> selectAllState;

    /**
     * With flag true the mode is forced to isEditMode; with flag false the stored mode is toggled,
     * and a missing value counts as off. For example, flag false with a stored true gives false,
     * which then clears every check in downloadedList.
     */
    public final void setDoneSelectMode(boolean flag, boolean isEditMode) {
        Boolean old = doneSelectMode.getValue();
        if (old == null) {
            old = false;
        }
        Boolean mode = flag ? isEditMode : !old;
        doneSelectMode.setValue(mode);
        if (!mode) {
            uncheckAllDone();
        }
    }

    /**
     * Same rules as setDoneSelectMode, applied to downloadingList and its selected count.
     */
    public final void setDownloadingSelectMode(boolean flag, boolean isEditMode) {
        Boolean old = downloadingSelectMode.getValue();
        if (old == null) {
            old = false;
        }
        Boolean mode = flag ? isEditMode : !old;
        downloadingSelectMode.setValue(mode);
        if (!mode) {
            uncheckAllDownloading();
        }
    }

    public final void uncheckAllDone() {
        // Requires downloadedList to hold a list; its value starts unset, so loadDoneList
        // publishes one before anything reaches here.
        for (M3u8DoneInfo item : this.downloadedList.getValue()) {
            item.setChecked(false);
        }
        updateDoneSelectedCount();
    }

    public final void uncheckAllDownloading() {
        for (M3u8DownloadingInfo m3u8DownloadingInfo : this.downloadingList.getValue()) {
            m3u8DownloadingInfo.setChecked(false);
        }
        updateDownloadingSelectedCount();
    }

    /**
     * Nulls every slot, then empties the list. For a size of 3, endIndex is 2 and i runs 0, 1, 2
     * until index 3 passes endIndex; an empty list skips the loop.
     */
    public final void clearTasks() {
        int endIndex = runningTasks.size() - 1;
        if (endIndex >= 0) {
            int i = 0;
            while (true) {
                int index = i + 1;
                runningTasks.set(i, null);
                if (index > endIndex) {
                    break;
                } else {
                    i = index;
                }
            }
        }
        runningTasks.clear();
    }

    /**
     * Counts finished items whose checked flag is set; the raw Iterator needs a cast per element.
     */
    public final int countCheckedDone() {
        Iterator it = this.downloadedList.getValue().iterator();
        int sum = 0;
        while (it.hasNext()) {
            if (((M3u8DoneInfo) it.next()).isChecked()) {
                sum++;
            }
        }
        return sum;
    }

    public final int countCheckedDownloading() {
        Iterator it = this.downloadingList.getValue().iterator();
        int sum = 0;
        while (it.hasNext()) {
            if (((M3u8DownloadingInfo) it.next()).isChecked()) {
                sum++;
            }
        }
        return sum;
    }

    public final void updateDoneSelectedCount() {
        doneSelectedCount.setValue(countCheckedDone());
    }

    public final void updateDownloadingSelectedCount() {
        downloadingSelectedCount.setValue(countCheckedDownloading());
    }

    public final void loadDoneList() {
        // Reads every finished row from the downloader's database on the calling thread, then
        // publishes it with setValue, which must run on the main thread.
        List<M3u8DoneInfo> items = M3U8dbManager.getInstance(M3U8Library.context).doneDao().getAll();
        this.downloadedList.setValue(items);
        this.doneCount = items.size();
        // Comes after the list is published because forcing edit mode off unchecks items in
        // downloadedList.
        setDoneSelectMode(true, false);
    }

    /**
     * DownloadingFragment fills this with one listener per task it watches; clearTasks empties it.
     */
    public List<Object> runningTasks = new ArrayList<>();
    /**
     * 已下载数量
     */
    public int doneCount;

    /**
     * 下载中数量
     */
    public int downloadingCount;

    public AllDownloadViewModel() {
        downloadedList = new MutableLiveData<>();
        doneSelectMode = new MutableLiveData<>();
        doneSelectedCount = new MutableLiveData<>();
        downloadingList = new MutableLiveData<>();
        downloadingSelectMode = new MutableLiveData<>();
        // Only this field starts with a value; the others read null until first set, which is why
        // the mode setters treat null as off.
        doneSelectedCountState = new MutableLiveData<>(0);
        downloadingSelectedCount = new MutableLiveData<>();
        selectAllState = new MutableLiveData<>();
    }
}
