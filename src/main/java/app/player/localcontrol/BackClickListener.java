package app.player.localcontrol;

import android.view.View;

import app.util.StringHelper;

/**
 * Closes the screen: finishes the Activity that StringHelper.scanForActivity finds from the
 * control view's context.
 */
public final class BackClickListener implements View.OnClickListener {
    public final LocalControlView controlView;

    public BackClickListener(LocalControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public final void onClick(View it) {
        StringHelper.scanForActivity(this.controlView.getContext()).finish();
    }
}
