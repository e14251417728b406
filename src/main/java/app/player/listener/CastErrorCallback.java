/*
 * Reports the result of a cast play request. On success it sets the shared ControlManager state to
 * PLAYING; on error it shows a toast on the PlayerActivity that includes the returned message.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;
import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.manager.ControlManager;
import app.common.DisplayUtils;


public final class CastErrorCallback implements ControlCallback {

    private final PlayerActivity this$0;

    public CastErrorCallback(PlayerActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess() {

        ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
    }

    @Override
    public void onError(int errorCode, String msg) {

        // errorCode is ignored; only msg is added to the toast text.
        DisplayUtils.showToast(this$0, "Play cast failed " + msg);
    }
}
