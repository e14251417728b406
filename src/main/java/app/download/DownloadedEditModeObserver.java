/*
 * Applies the edit-mode flag to the finished-downloads screen. It sets the adapter's editMode and
 * redraws the whole list. It then shows the rlEdit bar when the flag is true and sets the bar to
 * GONE when it is false. The emitted Boolean and the fragment's view must be non-null when this
 * runs.
 */
package app.download;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.zalvora.video.R;
import com.zalvora.video.download.DownloadedFragment;

public final class DownloadedEditModeObserver implements Observer {
    public final DownloadedFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        DownloadedFragment.DownloadAdapter downloadAdapter = fragment.adapter;
        downloadAdapter.editMode = bool;
        downloadAdapter.notifyDataSetChanged();
        (fragment.getView() == null ? null : (LinearLayout) fragment.getView().findViewById(R.id.rlEdit)).setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public DownloadedEditModeObserver(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}
