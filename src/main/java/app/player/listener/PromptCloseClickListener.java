/*
 * Click handler for the prompt's close button: it dismisses the PromptDialog, then reports the
 * action through its callback's onCancel.
 */
package app.player.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PromptCloseClickListener implements View.OnClickListener {
    public final PromptDialog dialog;

    public PromptCloseClickListener(PromptDialog promptDialog) {
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        PromptDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        dialog.onClickDialog.onCancel();
    }
}
