/*
 * Ignores the emitted value, logs a refresh message, then calls notifyDataSetChanged so the
 * in-progress rows rebind from the adapter's current data.
 */
package app.download;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.zalvora.video.download.DownloadingFragment;

public final class DownloadingRefreshObserver implements Observer {
    public final DownloadingFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Log.e("download", "刷新");
        fragment.adapter.notifyDataSetChanged();
    }

    public DownloadingRefreshObserver(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
}
