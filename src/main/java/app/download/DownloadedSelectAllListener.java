/*
 * Toggles select-all for finished downloads. When the checked count already reaches doneCount,
 * every item is unchecked. Otherwise, each entry in downloadedList is checked and
 * updateDoneSelectedCount is called.
 */
package app.download;

import android.view.View;

import com.zalvora.video.download.AllDownloadViewModel;
import com.zalvora.video.download.DownloadedFragment;

import app.util.StringHelper;

import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

public final class DownloadedSelectAllListener implements View.OnClickListener {
    public final DownloadedFragment fragment;

    @Override
    public final void onClick(View view) {
        AllDownloadViewModel allDownloadViewModel = (AllDownloadViewModel) fragment.getMViewModel();
        // Uses >=, so a checked count of 5 with a doneCount of 5 counts as all selected and the
        // click clears the selection.
        if (allDownloadViewModel.countCheckedDone() >= allDownloadViewModel.doneCount) {
            allDownloadViewModel.uncheckAllDone();
            return;
        }
        for (M3u8DoneInfo m3u8DoneInfo : (List<M3u8DoneInfo>) StringHelper.requireLiveValue(allDownloadViewModel.downloadedList, "downloadedList.value!!")) {
            m3u8DoneInfo.setChecked(true);
        }
        allDownloadViewModel.updateDoneSelectedCount();
    }

    public DownloadedSelectAllListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}
