/*
 * Forwards the index given to onProgressChanged to switchPlaySource on the detail fragment's view
 * model, so the selected entry becomes the play source.
 */
package app.player.listener;

import com.zalvora.video.NewVideoDetailFragment;

public final class PlaylistSelectionListener implements ProgressCallback {
    public final NewVideoDetailFragment fragment;

    public PlaylistSelectionListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    public void onProgressChanged(int i) {
        NewVideoDetailFragment.viewModelOf(fragment).switchPlaySource(i);
    }
}
