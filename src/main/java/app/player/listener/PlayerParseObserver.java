/*
 * Observer for the player activity's parsing flag. It logs each value and then drives the
 * ControlOverlay: true resets the tip text, hides the tip and queues a ShowViewRunnable on
 * parserView, and false calls hideParser.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;

import app.player.overlay.ControlOverlay;
import app.player.overlay.ShowViewRunnable;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.LogUtils;

public final class PlayerParseObserver implements Observer {

    public final PlayerActivity activity;

    public PlayerParseObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayerActivity playerActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int classInit = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        LogUtils.d(Intrinsics.stringPlus("parserview:", bool));
        // A null emission throws here, before the overlay is touched.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        boolean booleanValue = bool;
        ControlOverlay controlOverlay = playerActivity.player;
        // The activity's player overlay must already exist when a value arrives.
        Intrinsics.checkNotNull(controlOverlay);
        if (booleanValue) {
            controlOverlay.parserTip.setText("正在获取资源，请等待…");
            // Visibility 8 is GONE, so the tip text is set but hidden.
            controlOverlay.parserTip.setVisibility(8);
            // post queues the runnable on parserView's message queue, so it runs after this
            // callback returns rather than inside it.
            controlOverlay.parserView.post(new ShowViewRunnable(controlOverlay));
            return;
        }
        controlOverlay.hideParser();
    }
}
