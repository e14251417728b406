/*
 * ControlCallback for a request to stop screen casting from the player activity. A failure shows a
 * toast carrying the error message, while success sets the ControlManager singleton's state to
 * STOPED.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;
import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.manager.ControlManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import app.common.DisplayUtils;

public final class StopCastCallback implements ControlCallback {

    public final PlayerActivity activity;

    public StopCastCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.yanbo.lib_screen.callback.ControlCallback
    public void onError(int code, String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        PlayerActivity playerActivity = this.activity;
        // For example, the message "timeout" gives the toast text "Stop cast failed timeout".
        String format = String.format("Stop cast failed %s", Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        DisplayUtils.showToast(playerActivity, format);
    }

    @Override // com.yanbo.lib_screen.callback.ControlCallback
    public void onSuccess() {
        // The cast state changes only here, so after an error the previous state is kept.
        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
    }
}
