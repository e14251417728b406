/*
 * Observer that pauses the activity's videoView each time StringHelper.checkNonNull accepts the
 * activity and the emitted value. The emitted value itself is not otherwise inspected, so any
 * accepted value pauses playback.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.normal.AvVideoView;

import app.util.StringHelper;

public final class PlayerPauseObserver implements Observer<Boolean> {
    public final PlayerActivity playerActivity;

    @Override
    public final void onChanged(Boolean pause) {
        if (StringHelper.checkNonNull(playerActivity, "this$0", pause, "it")) {
            AvVideoView videoView = playerActivity.videoView;
            videoView.pause();
        }
    }

    public PlayerPauseObserver(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
}
