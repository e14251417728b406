/*
 * Receives downloader callbacks for one task and mirrors them onto that task's M3u8DownloadingInfo
 * and the shared AllDownloadViewModel. State codes are written onto the item: -1 on start and
 * listen, 2 while downloading, 4 on error and 5 on pause. Most changes post true to selectAllState
 * so observers redraw. onDownloading computes a percent and saves it to the database, onProgress
 * copies whole-percent steps onto the item, and onSuccess drops the item from the downloading
 * list. lastProgress throttles both progress paths to steps of at least one percent, though only
 * onProgress advances it.
 */
package app.download;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.zalvora.video.download.AllDownloadViewModel;

import java.util.List;

import app.util.StringHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import jaygoo.library.m3u8downloader.OnTaskDownloadListener;
import jaygoo.library.m3u8downloader.bean.M3U8;
import jaygoo.library.m3u8downloader.bean.M3U8Task;
import jaygoo.library.m3u8downloader.control.DownloadPresenter;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DownloadTaskListener implements OnTaskDownloadListener {

    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(DownloadTaskListener.class, "mViewModel", "getMViewModel()Lcom/zalvora/video/download/AllDownloadViewModel;", 0)), Reflection.property1(new PropertyReference1Impl(DownloadTaskListener.class, "mItem", "getMItem()Ljaygoo/library/m3u8downloader/db/table/M3u8DownloadingInfo;", 0))};
    public final M3u8DownloadingInfo downloadInfo;
    public final AllDownloadViewModel viewModel;
    public final Lazy downloadInfoLazy;
    public final Lazy viewModelLazy;
    /**
     * Last whole percent applied in onProgress; starts at 0 and is changed nowhere else.
     */
    public int lastProgress;
    public final String tag = "DOWNLOAD";


    /**
     * The lazy values only hand back the final fields.
     */
    public DownloadTaskListener(M3u8DownloadingInfo downloadInfo, AllDownloadViewModel viewModel) {
        this.downloadInfo = downloadInfo;
        this.viewModel = viewModel;
        this.viewModelLazy = LazyKt.lazy(new Function0<AllDownloadViewModel>() {
            @Override
            public AllDownloadViewModel invoke() {
                return DownloadTaskListener.this.viewModel;
            }
        });
        this.downloadInfoLazy = LazyKt.lazy(new Function0<M3u8DownloadingInfo>() {
            @Override
            public M3u8DownloadingInfo invoke() {
                return DownloadTaskListener.this.downloadInfo;
            }
        });
    }

    /**
     * Callers null-check the result, which covers a null view model passed to the constructor.
     */
    public final AllDownloadViewModel getViewModel() {
        return (AllDownloadViewModel) this.viewModelLazy.getValue();
    }

    public final M3u8DownloadingInfo getDownloadInfo() {
        return (M3u8DownloadingInfo) this.downloadInfoLazy.getValue();
    }


    public void onStart() {
        Log.e(this.tag, "onStart");
        M3u8DownloadingInfo info = this.getDownloadInfo();
        if (info != null) {
            info.setTaskState(-1);
        }
    }

    public void onStartDownload(int total, int current) {
        Log.e(this.tag, "onStartDownload");
        M3u8DownloadingInfo info = this.getDownloadInfo();
        if (info != null) {
            info.setTaskState(2);
        }
    }

    public void onProgress(M3U8Task task) {
        // Logs the raw float progress, or null when no task is passed.
        Log.e(this.tag, Intrinsics.stringPlus("onProgress", task == null ? null : Float.valueOf(task.getProgress())));
        if (this.getDownloadInfo() == null) {
            Log.e(this.tag, "回收");
        }
        if (task != null) {
            // The cast truncates the percent, so 42.9 becomes 42; with lastProgress at 41 the step
            // of 1 passes and the item is updated, while 41.7 gives 41 and is skipped.
            int progress = (int) task.getProgress();
            if (progress - this.lastProgress >= 1) {
                M3u8DownloadingInfo info = this.getDownloadInfo();
                if (info != null) {
                    info.setTaskState(2);
                }
                M3u8DownloadingInfo sizeInfo = this.getDownloadInfo();
                if (sizeInfo != null) {
                    sizeInfo.setTaskSize(progress);
                }
                AllDownloadViewModel model = this.getViewModel();
                if (model != null) {
                    MutableLiveData state = model.selectAllState;
                    if (state != null) {
                        // postValue may be called from any thread and delivers the value on the
                        // main thread.
                        state.postValue(true);
                    }
                }

                // Set only after an accepted step, so small increments add up until they reach one
                // whole percent.
                this.lastProgress = progress;
            }
        }
    }

    public void onSuccess(M3U8 m3u8) {
        Log.e(this.tag, Intrinsics.stringPlus("onSuccess ", m3u8 == null ? null : m3u8.getFormatFileSize()));
        AllDownloadViewModel model = this.getViewModel();
        if (model != null) {
            M3u8DownloadingInfo info = this.getDownloadInfo();
            if (info != null) {
                List<M3u8DownloadingInfo> list = (List<M3u8DownloadingInfo>) StringHelper.requireLiveValue((MutableLiveData)model.downloadingList, "downloadingList.value!!");
                // The item leaves the downloading list on completion, and the list is republished
                // with postValue.
                list.remove(info);
                model.downloadingList.postValue(list);
                model.setDownloadingSelectMode(true, false);
            }
        }
    }

    public void onError(Throwable errorMsg) {
        Log.e(this.tag, "onError");
        M3u8DownloadingInfo info = this.getDownloadInfo();
        if (info != null) {
            info.setTaskState(4);
        }
        AllDownloadViewModel model = this.getViewModel();
        if (model != null) {
            MutableLiveData state = model.selectAllState;
            if (state != null) {
                state.postValue(true);
            }

        }
    }

    public void onListen() {
        Log.e(this.tag, "onListen");
        M3u8DownloadingInfo info = this.getDownloadInfo();
        if (info != null) {
            info.setTaskState(-1);
        }
    }

    public void onDownloading(M3U8Task task, long curSize, long totalSize, int totalTs, int curTs, String msg) {
        Log.e(this.tag, "onDownloading");
        // A total of 0 segments is skipped, so the division never runs on zero.
        if (totalTs > 0) {
            // Example: curTs 17 of totalTs 40 gives 17 / 40 * 100 = 42.5; multiplying by 1.0F
            // first forces float division, where int division would give 0.
            float progress = curTs * 1.0F / totalTs * 100;
            // Compared with the percent last applied in onProgress: with lastProgress at 41, 42.5
            // is saved to the database while 41.8 is not.
            if (progress - (float)this.lastProgress >= (float)1) {
                task.setProgress(progress);
                DownloadPresenter.saveProgress2DB(task);
            }
        }

    }

    public void onPause(M3U8Task task) {
        Log.e(this.tag, "onPause");
        M3u8DownloadingInfo info = this.getDownloadInfo();
        if (info != null) {
            info.setTaskState(5);
        }
        AllDownloadViewModel model = this.getViewModel();
        if (model != null) {
            MutableLiveData state = model.selectAllState;
            if (state != null) {
                state.postValue(true);
            }
        }
        // Pause also persists the task state, while the other callbacks only change the in-memory
        // item and the view model.
        DownloadPresenter.saveState2DB(task);
    }
}
