/*
 * Holds the local item, its pending resume position, and LiveData for the title, file URL and
 * speed index used by LocalPlayerActivity. It also looks up a stored position in the
 * finished-download table.
 */
package com.zalvora.video.localvideo;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.bean.LocalItemBean;
import com.welvovel.base.ui.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import jaygoo.library.m3u8downloader.M3U8Downloader;
import jaygoo.library.m3u8downloader.M3U8Library;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.dao.DoneDao;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

public final class LocalPlayerViewModel extends BaseViewModel {
    public LocalItemBean bean;
    /**
     * Set from getSavedProgress in initData and reset to 0 after the one-time seek.
     */
    public long savedPosition;
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> url = new MutableLiveData<>();
    /**
     * Starts empty and gets -1 once a playable file is found.
     */
    public MutableLiveData<Integer> speedIndex = new MutableLiveData<>();

    public LocalPlayerViewModel() {
        super();
    }

    /** Stored position of the finished download whose folder is the current item, or 0. */
    public final long getSavedProgress() {
        DoneDao dao = M3U8dbManager.getInstance(M3U8Library.context).doneDao();
        // Reads every finished-download record on each call, using the same folder matching as
        // LocalPlayerActivity.onPause, so the position saved there is the one read back. The first
        // match wins, a null bean never matches, and paths are compared exactly, so a trailing
        // separator on the bean URL prevents a match.
        List<M3u8DoneInfo> all = dao.getAll();
        for (M3u8DoneInfo info : all) {
            String m3U8Path = M3U8Downloader.getInstance().getM3U8Path(info.getTaskData());
            String dir = m3U8Path.substring(0, m3U8Path.lastIndexOf(File.separator));
            LocalItemBean bean = this.bean;
            if (bean != null && Intrinsics.areEqual(bean.getUrl(), dir)) {
                return info.getCurProgress();
            }
        }
        return 0L;
    }
}
