/*
 * Click handler that calls playEpisode on the detail fragment, the same call DetailRefreshObserver
 * makes when its flag turns true.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;

public final class RefreshClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.playEpisode();
    }

    public RefreshClickListener(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
}
