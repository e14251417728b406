/*
 * Forwards a picked source index straight to switchPlaySource on the player activity's view model.
 * No check or offset is applied here.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;

public final class SourceSelectListener implements ProgressCallback {
    public final PlayerActivity activity;

    public SourceSelectListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    // app.player.listener.ProgressCallback
    public void onProgressChanged(int index) {
        PlayerActivity.viewModelOf(this.activity).switchPlaySource(index);
    }
}
