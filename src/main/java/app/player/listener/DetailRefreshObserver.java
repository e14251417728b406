/*
 * Replays the current episode on the detail fragment each time the observed flag becomes true.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.NewVideoDetailFragment;

public final class DetailRefreshObserver implements Observer<Boolean> {
    public final NewVideoDetailFragment fragment;

    @Override
    public final void onChanged(Boolean refresh) {
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        if (refresh) {
            fragment.playEpisode();
        }
    }

    public DetailRefreshObserver(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
}
