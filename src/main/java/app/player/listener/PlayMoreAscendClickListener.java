/*
 * Click handler that opens the PlayMoreDialog skip-input dialog with true; its counterpart in this
 * package passes false.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;

public final class PlayMoreAscendClickListener implements View.OnClickListener {
    public final PlayMoreDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.showSkipInputDialog(true);
    }

    public PlayMoreAscendClickListener(PlayMoreDialog dialog) {
        this.dialog = dialog;
    }
}
