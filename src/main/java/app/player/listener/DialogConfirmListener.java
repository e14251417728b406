/*
 * On click, closes the DownloadTimesDialog and then calls onCancel on the dialog's onClickDialog
 * callback.
 */
package app.player.listener;

import android.view.View;

public final class DialogConfirmListener implements View.OnClickListener {

    /**
     * The owning dialog, which supplies both dismiss and the callback used afterwards.
     */
    private final DownloadTimesDialog this$0;

    public DialogConfirmListener(DownloadTimesDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {

        // The dialog is dismissed before onCancel runs.
        this$0.dismiss();
        this$0.onClickDialog.onCancel();
    }
}
