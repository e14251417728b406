package app.player.listener;

import android.util.Log;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;

import app.player.overlay.ControlOverlay;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * <pre>
 *     desc   : 开启画中画
 * </pre>
 */
public final class PlayerFullScreenAction extends Lambda<Unit> implements Function0<Unit> {
    public final PlayerActivity activity;

    public PlayerFullScreenAction(PlayerActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Requires a non-null player. Full screen is left first, so the player's surface goes into the
     * float window with it. The percentage goes to showInPip as text before the activity finishes.
     */
    @Override
    public Unit invoke() {
        Log.e("画中画", "开启");
        // 处理全屏
        ControlOverlay controlOverlay = this.activity.player;
        Intrinsics.checkNotNull(controlOverlay);
        if (controlOverlay.fullScreen) {
            controlOverlay.toggleFullScreen();
        }
        PlayerViewModel viewModelOf = PlayerActivity.viewModelOf(this.activity);
        ControlOverlay controlOverlay2 = this.activity.player;
        Intrinsics.checkNotNull(controlOverlay2);
        viewModelOf.showInPip(String.valueOf(controlOverlay2.getPercentage()));
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
