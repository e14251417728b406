package app.live;

import android.view.View;

import app.common.DisplayUtils;

public final class BackClickListener implements View.OnClickListener {
    public final LiveControlView view;

    public BackClickListener(LiveControlView liveControlView) {
        this.view = liveControlView;
    }

    /**
     * The back button finishes the activity that hosts this view's context.
     */
    public final void onClick(View it) {
        DisplayUtils.toActivity(this.view.getContext()).finish();
    }
}
