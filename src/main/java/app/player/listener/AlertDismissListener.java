/*
 * Closes the AlertDialog passed at construction each time the view this listener is attached to is
 * clicked.
 */
package app.player.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertDismissListener implements View.OnClickListener {

    /**
     * The dialog to close, held for as long as the listener lives.
     */
    private final androidx.appcompat.app.AlertDialog $dialog;

    public AlertDismissListener(AlertDialog $dialog) {
        this.$dialog = $dialog;
    }

    @Override
    public final void onClick(View it) {

        $dialog.dismiss();
    }
}
