/*
 * Click handler that opens the all-downloads screen using the context the download fragment
 * returns from getMContext at click time.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.DownloadSelectFragment;
import com.zalvora.video.download.AllDownloadActivity;

public final class OpenAllDownloadClickListener implements View.OnClickListener {
    public final DownloadSelectFragment fragment;

    @Override
    public final void onClick(View v) {
        AllDownloadActivity.start(fragment.getMContext());
    }

    public OpenAllDownloadClickListener(DownloadSelectFragment fragment) {
        this.fragment = fragment;
    }
}
