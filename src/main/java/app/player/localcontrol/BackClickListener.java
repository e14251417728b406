package app.player.localcontrol;

import android.view.View;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Closes the screen: finishes the Activity that PlayerUtils.scanForActivity finds from the
 * control view's context.
 */
public final class BackClickListener implements View.OnClickListener {
    public final LocalControlView controlView;

    public BackClickListener(LocalControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public final void onClick(View it) {
        PlayerUtils.scanForActivity(this.controlView.getContext()).finish();
    }
}
