/*
 * Callback for a cast pause request made for a PlayerActivity. On success it records the PAUSED
 * state in the shared ControlManager and then refreshes the activity on the UI thread through
 * PlayerStateRunnable. On failure it shows a toast with the error message.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;
import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.manager.ControlManager;


import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import app.common.DisplayUtils;

public final class PlayerCastControlCallback implements ControlCallback {

    public final PlayerActivity activity;

    public PlayerCastControlCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The state is set before the UI update is queued, so it already reads PAUSED when the
        // runnable runs.
        ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
        PlayerActivity _$this = this.activity;
        // runOnUiThread posts the update to the main thread, or runs it at once if the callback is
        // already there.
        _$this.runOnUiThread(new PlayerStateRunnable(this.activity));
    }

    @Override
    public void onError(int errorCode, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        PlayerActivity _$this = this.activity;
        // Example: msg "timeout" gives "Pause cast failed timeout"; errorCode does not appear in
        // the text.
        String format = String.format("Pause cast failed %s", Arrays.copyOf(new Object[]{msg}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        DisplayUtils.showToast(_$this, format);
    }
}
