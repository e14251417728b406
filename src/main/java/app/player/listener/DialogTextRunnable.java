/*
 * Holds a PlayMoreDialog and a string given at construction and, when run, sets that string as the
 * text of the dialog's tv_head view. Wrapping the update in a Runnable lets a caller schedule it
 * rather than apply it at once.
 */
package app.player.listener;

import android.app.Dialog;
import android.widget.TextView;

import com.zalvora.video.PlayMoreDialog;
import com.zalvora.video.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogTextRunnable implements Runnable {
    public final PlayMoreDialog dialog;
    public final String text;
    @Override
    public final void run() {
        // The assignment shows PlayMoreDialog is a Dialog, and that type is enough for
        // findViewById.
        Dialog dialog = this.dialog;
        String textContent = this.text;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(textContent, "$textContent");
        ((TextView) dialog.findViewById(R.id.tv_head)).setText(textContent);
    }

    public DialogTextRunnable(PlayMoreDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }
}
