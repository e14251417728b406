package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;

import app.player.overlay.ControlOverlay;

/**
 * Every play source failed: the player shows that nothing can be played, without the spinner.
 */
public final class ErrorMessageRunnable implements Runnable {
    public final PlayerActivity activity;

    public ErrorMessageRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ControlOverlay overlay = activity.player;
        if (overlay == null) {
            return;
        }
        overlay.parserTip.setText("暂无可播放的资源，请换个视频看看");
        overlay.parserTip.setVisibility(View.VISIBLE);
        overlay.parserView.findViewById(R.id.pb_parser).setVisibility(View.GONE);
        overlay.parserView.setVisibility(View.VISIBLE);
    }
}
