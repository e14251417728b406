/*
 * Passes a chosen source index to the player activity's view model through switchPlaySource. The
 * index is forwarded unchanged, with no range check in this class.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;

public final class SourceSelectCallback implements ProgressCallback {
    public final PlayerActivity activity;

    public SourceSelectCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    // app.player.listener.ProgressCallback
    public void onProgressChanged(int index) {
        PlayerActivity.viewModelOf(this.activity).switchPlaySource(index);
    }
}
