/*
 * Closes the screen that hosts the live control view: PlayerUtils.scanForActivity resolves the
 * view's context to its Activity, and that activity is then finished.
 */
package app.live;

import android.view.View;

import xyz.doikki.videoplayer.util.PlayerUtils;

public final class BackClickListener implements View.OnClickListener {
    public final LiveControlView view;

    public BackClickListener(LiveControlView liveControlView) {
        this.view = liveControlView;
    }

    public final void onClick(View it) {
        PlayerUtils.scanForActivity(this.view.getContext()).finish();
    }
}
