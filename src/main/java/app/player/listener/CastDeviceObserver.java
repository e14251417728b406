/*
 * Shows the name of the chosen cast device as the title of the player's cast control view. Each
 * new value is cast to ClingDevice. A null value leaves the title as it was.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.yanbo.lib_screen.entity.ClingDevice;

import app.cast.CastControlView;
import kotlin.jvm.internal.Intrinsics;

public final class CastDeviceObserver implements Observer {
    public final PlayerActivity activity;

    public CastDeviceObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayerActivity playerActivity = this.activity;
        ClingDevice clingDevice = (ClingDevice) obj;
        int defaultIndex = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        if (clingDevice != null) {
            // castControlView is a late-initialized property of the activity. If a device arrives
            // before the view is assigned, the observer throws an uninitialized-property exception
            // rather than skipping the update.
            CastControlView castControlView = playerActivity.castControlView;
            if (castControlView != null) {
                // The title is the friendly name reached through getDevice().getDetails(), so a
                // device without details would fail here.
                castControlView.setTvTitle(clingDevice.getDevice().getDetails().getFriendlyName());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("castControlView");
                throw null;
            }
        }
    }
}
