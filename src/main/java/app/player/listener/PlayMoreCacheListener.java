/*
 * On click, closes the PlayMoreDialog and then calls onStop on the dialog's listener.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;

public final class PlayMoreCacheListener implements View.OnClickListener {

    /**
     * The owning dialog, which supplies both dismiss and the listener called after it.
     */
    private final PlayMoreDialog this$0;

    public PlayMoreCacheListener(PlayMoreDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {

        // The dialog is dismissed first, then onStop runs.
        this$0.dismiss();
        this$0.listener.onStop();
    }
}
