/*
 * Observes the playback speed value for the player activity and hands it to the ControlOverlay's
 * setSpeed while a player exists.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;

import app.player.overlay.ControlOverlay;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设置播放倍速度观察者
 */
public final class SpeedObserver implements Observer {
    public final PlayerActivity activity;

    public SpeedObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(Object object) {
        PlayerActivity this$0 = this.activity;
        int currentlyPlayingIndex = PlayerActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // A change that arrives before the player is created is dropped, not queued. A null value
        // passes the player check but then fails the non-null check and throws.
        if (this$0.player != null) {
            ControlOverlay controlOverlay = this$0.player;
            Intrinsics.checkNotNull(controlOverlay);
            Intrinsics.checkNotNullExpressionValue(object, "it");
            controlOverlay.setSpeed((Integer) object);
        }
    }
}
