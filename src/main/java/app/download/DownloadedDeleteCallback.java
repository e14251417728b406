/*
 * Runs the deletion after the confirm dialog reports an action; only the tv_enter button id
 * triggers any work. If no finished item is checked, it posts a toast message and stops.
 * Otherwise, each checked entry in downloadedList has its record removed via DownloadPresenter and
 * its local files removed via M3U8DownloaderPro. The finished list is then reloaded so the UI
 * drops the deleted rows.
 */
package app.download;

import com.zalvora.video.R;
import com.zalvora.video.download.AllDownloadViewModel;
import com.zalvora.video.download.DownloadedFragment;
import com.welvovel.base.ui.AbsDialogFragment;

import app.util.StringHelper;

import java.util.List;

import jaygoo.library.m3u8downloader.M3U8DownloaderPro;
import jaygoo.library.m3u8downloader.control.DownloadPresenter;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

public final class DownloadedDeleteCallback implements AbsDialogFragment.OnDialogActionListener {
    public final DownloadedFragment fragment;

    @Override
    public void onAction(int type, Object data, Object userData) {
        if (type == R.id.tv_enter) {
            AllDownloadViewModel viewModel = DownloadedFragment.viewModelOf(fragment);
            if (viewModel.countCheckedDone() <= 0) {
                viewModel.getToastStr().setValue("请先选择要删除的视频");
                return;
            }
            for (M3u8DoneInfo m3u8DoneInfo : (List<M3u8DoneInfo>) StringHelper.requireLiveValue(viewModel.downloadedList, "downloadedList.value!!")) {
                // Unchecked entries are left untouched, so a partial selection deletes only those
                // items.
                if (m3u8DoneInfo.isChecked()) {
                    DownloadPresenter.DeleteDoneTask(m3u8DoneInfo.getTaskId());
                    M3U8DownloaderPro.getInstance().deleteLocal(m3u8DoneInfo.getTaskData(), null);
                }
            }
            viewModel.loadDoneList();
        }
    }
    public DownloadedDeleteCallback(DownloadedFragment fragment) {
        this.fragment = fragment;
    }

}
