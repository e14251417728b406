package app.download;

import androidx.lifecycle.Observer;

import com.zalvora.video.download.AllDownloadViewModel;

import jaygoo.library.m3u8downloader.M3U8DownloaderPro;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

/**
 * Pauses the downloading list when the observed state becomes 1 and starts the paused ones again
 * when it becomes 2; null, 0 and other values do nothing.
 */
public final class DownloadCancelObserver implements Observer {
    public final AllDownloadViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        boolean shouldCancel = true;
        if (num == null || num.intValue() != 1) {
            if (num == null || num.intValue() != 2) {
                shouldCancel = false;
            }
        }
        if (shouldCancel && num.intValue() == 2 && viewModel.downloadingList.getValue() != null) {
            // The second press starts again the tasks the first one paused.
            for (M3u8DownloadingInfo info : viewModel.downloadingList.getValue()) {
                if (info.getTaskState() == 5) {
                    M3U8DownloaderPro.getInstance().download(info, null);
                }
            }
        } else if (shouldCancel) {
            // Passes the current list value, which may be null, straight to the downloader.
            M3U8DownloaderPro.getInstance().cancel(viewModel.downloadingList.getValue());
        }
    }

    public DownloadCancelObserver(AllDownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
