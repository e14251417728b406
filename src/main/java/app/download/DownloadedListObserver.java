/*
 * Replaces the finished-downloads adapter's data with each emitted list via setNewData, passing
 * the value through without a null check.
 */
package app.download;

import androidx.lifecycle.Observer;

import com.zalvora.video.download.DownloadedFragment;

import java.util.List;

public final class DownloadedListObserver implements Observer {
    public final DownloadedFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        fragment.adapter.setNewData((List) obj);
    }

    public DownloadedListObserver(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}
