/*
 * Applies the edit-mode flag to the in-progress downloads screen. It sets
 * DownloadingItemAdapter.editMode and redraws all rows. It then shows the rlEdit bar when the flag
 * is true and sets it to GONE when it is false. It expects a non-null Boolean and an attached
 * fragment view.
 */
package app.download;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.zalvora.video.R;
import com.zalvora.video.download.DownloadingFragment;

public final class DownloadingEditModeObserver implements Observer {
    public final DownloadingFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        DownloadingFragment.DownloadingItemAdapter downloadingItemAdapter = fragment.adapter;
        downloadingItemAdapter.editMode = bool;
        downloadingItemAdapter.notifyDataSetChanged();
        (fragment.getView() == null ? null : (LinearLayout) fragment.getView().findViewById(R.id.rlEdit)).setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public DownloadingEditModeObserver(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
}
