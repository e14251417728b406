package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;

public final class PlayMoreRefreshListener implements View.OnClickListener {

    private final PlayMoreDialog this$0;

    public PlayMoreRefreshListener(PlayMoreDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {

        // The dialog is dismissed first, so onPause runs with it already closed.
        this$0.dismiss();
        this$0.listener.onPause();
    }
}
