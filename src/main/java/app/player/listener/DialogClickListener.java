/*
 * Click handler that closes a comment dialog, hiding the soft keyboard first so it is not left on
 * screen after the dialog goes away.
 */
package app.player.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final CommentDialog dialog;
    @Override
    public final void onClick(View view) {
        CommentDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideSoftInput();
        this$0.dismiss();
    }

    public DialogClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }
}
