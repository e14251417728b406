/*
 * Applies an emitted Boolean danmaku on/off choice to the player's ControlOverlay. The danmaku
 * view is shown or hidden, the button and switch selection follow the choice, and the choice is
 * stored under KEY_IS_OPEN_DANMAKU. The observer does nothing unless the overlay, its danmakuView,
 * its danmakuButton and its danmakuInput all exist.
 */
package app.player.listener;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.player.overlay.ControlOverlay;
import com.zalvora.video.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.SPUtils;

public final class DanmakuToggleObserver implements Observer {
    public final PlayerActivity activity;

    public DanmakuToggleObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayerActivity activity = this.activity;
        Boolean open = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ControlOverlay overlay = activity.player;
        if (overlay != null) {
            Intrinsics.checkNotNull(overlay);
            // A null emitted value throws here rather than being read as off.
            Intrinsics.checkNotNullExpressionValue(open, "it");
            boolean booleanValue = open;
            if (overlay.danmakuView != null) {
                ImageView view = overlay.danmakuButton;
                if (view != null && overlay.danmakuInput != null) {
                    if (booleanValue) {
                        view.setSelected(true);
                        overlay.danmakuSwitch.setSelected(true);
                        overlay.danmakuView.show();
                        // The choice is saved, so the next player starts with it.
                        SPUtils.getInstance().put("KEY_IS_OPEN_DANMAKU", true);
                        // 0 is View.VISIBLE. When the button is not visible, the method returns
                        // early, so danmakuInput keeps its current visibility and danmakuSetting
                        // is not hidden.
                        if (overlay.danmakuButton.getVisibility() != 0) {
                            return;
                        }
                        overlay.danmakuInput.setVisibility(0);
                    } else {
                        view.setSelected(false);
                        overlay.danmakuSwitch.setSelected(false);
                        overlay.danmakuView.hide();
                        SPUtils.getInstance().put("KEY_IS_OPEN_DANMAKU", false);
                        // 8 is View.GONE; when turned off, the input is hidden regardless of the
                        // button's visibility.
                        overlay.danmakuInput.setVisibility(8);
                    }
                    // Reached when turning off, and when turning on with a visible button.
                    overlay.danmakuSetting.setVisibility(8);
                }
            }
        }
    }
}
