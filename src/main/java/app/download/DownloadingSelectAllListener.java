/*
 * Toggles select-all for in-progress downloads. If the checked count already reaches
 * downloadingCount, uncheckAllDownloading clears the selection. Otherwise, every entry in
 * downloadingList is marked checked and updateDownloadingSelectedCount is called.
 */
package app.download;

import android.view.View;

import com.zalvora.video.download.AllDownloadViewModel;
import com.zalvora.video.download.DownloadingFragment;

import app.util.StringHelper;

import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public final class DownloadingSelectAllListener implements View.OnClickListener {
    public final DownloadingFragment fragment;

    @Override
    public final void onClick(View view) {
        AllDownloadViewModel allDownloadViewModel = (AllDownloadViewModel) fragment.getMViewModel();
        // With >=, for example 3 checked out of a downloadingCount of 3 is treated as fully
        // selected, so the click clears the selection rather than checking items again.
        if (allDownloadViewModel.countCheckedDownloading() >= allDownloadViewModel.downloadingCount) {
            allDownloadViewModel.uncheckAllDownloading();
            return;
        }
        for (M3u8DownloadingInfo m3u8DownloadingInfo : (List<M3u8DownloadingInfo>) StringHelper.requireLiveValue(allDownloadViewModel.downloadingList, "downloadingList.value!!")) {
            m3u8DownloadingInfo.setChecked(true);
        }
        allDownloadViewModel.updateDownloadingSelectedCount();
    }

    public DownloadingSelectAllListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
}
