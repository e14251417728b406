/*
 * Closes the owning DownloadTimesDialog on click without calling any of its callbacks.
 */
package app.player.listener;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    /**
     * The dialog closed by this listener.
     */
    private final DownloadTimesDialog this$0;

    public DialogDismissListener(DownloadTimesDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {

        this$0.dismiss();
    }
}
