/*
 * Click handler that opens the PlayMoreDialog skip-input dialog with false; its counterpart in
 * this package passes true.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;

public final class PlayMoreDescendClickListener implements View.OnClickListener {
    public final PlayMoreDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.showSkipInputDialog(false);
    }

    public PlayMoreDescendClickListener(PlayMoreDialog dialog) {
        this.dialog = dialog;
    }
}
