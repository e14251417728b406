package app.player.listener;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final PromptDialog dialog;

    public DismissClickListener2(PromptDialog promptDialog) {
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses before calling enter, so the callback runs with the dialog closed.
        dialog.dismiss();
        dialog.onClickDialog.enter();
    }
}
