/*
 * Progress callback that publishes each new progress value to lastSeekLive on the PlayerActivity's
 * view model, looking the view model up through viewModelOf on every call.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;

public final class PlayerProgressCallback implements ProgressCallback {

    public final PlayerActivity activity;

    public PlayerProgressCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {
        PlayerActivity.viewModelOf(this.activity).lastSeekLive.setValue(progress);
    }
}
