/*
 * Reports the result of a cast seek request. Success does nothing; an error shows a toast on the
 * PlayerActivity that includes the message.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;
import com.yanbo.lib_screen.callback.ControlCallback;
import app.common.DisplayUtils;


public final class SeekCastCallback implements ControlCallback {

    private final PlayerActivity this$0;

    public SeekCastCallback(PlayerActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int errorCode, String msg) {

        // errorCode is ignored; only msg is added to the toast text.
        DisplayUtils.showToast(this$0, "Seek cast failed " + msg);
    }
}
