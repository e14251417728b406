/*
 * Forwards each progress value from the view model to the activity's ControlOverlay. If the
 * overlay has not been created yet, the value is dropped rather than kept for later.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;

import app.player.overlay.ControlOverlay;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerProgressObserver implements Observer {
    public final PlayerActivity activity;

    public PlayerProgressObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayerActivity playerActivity = this.activity;
        Integer num = (Integer) obj;
        int defaultIndex = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        ControlOverlay controlOverlay = playerActivity.player;
        if (controlOverlay != null) {
            Intrinsics.checkNotNull(controlOverlay);
            // A null value gets past the overlay check but then fails this non-null check with an
            // exception, before the value is unboxed.
            Intrinsics.checkNotNullExpressionValue(num, "it");
            controlOverlay.setProgress(num.intValue());
        }
    }
}
