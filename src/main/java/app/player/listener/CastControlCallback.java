/*
 * Reports the result of a cast control request to the shared ControlManager and the player screen.
 * A failure marks the cast state STOPED and shows a fixed toast on the activity. A success marks
 * it PLAYING and then sets up the screen-cast callback.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;
import com.welvovel.base.ui.AbsActivity;
import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.manager.ControlManager;

import kotlin.jvm.internal.Intrinsics;

public final class CastControlCallback implements ControlCallback {
    public final PlayerActivity activity;

    public CastControlCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    // com.yanbo.lib_screen.callback.ControlCallback
    public void onError(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The state is set to STOPED before the toast, so the manager already holds the failed
        // state by the time the message appears.
        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
        AbsActivity activity = this.activity;
        int defaultIndex = PlayerActivity.DEFAULT_INDEX;
        activity.toast("播放失败");
    }

    @Override
    // com.yanbo.lib_screen.callback.ControlCallback
    public void onSuccess() {
        ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
        // This runs only after the state is PLAYING, so the screen-cast callback is set up for a
        // cast the manager already counts as playing.
        ControlManager.getInstance().initScreenCastCallback();
    }
}
