/*
 * Hands each emitted in-progress list straight to the fragment adapter's setNewData, with no null
 * check in this class.
 */
package app.download;

import androidx.lifecycle.Observer;

import com.zalvora.video.download.DownloadingFragment;

import java.util.List;

public final class DownloadingListObserver implements Observer {
    public final DownloadingFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        fragment.adapter.setNewData((List) obj);
    }

    public DownloadingListObserver(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
}
