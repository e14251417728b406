/*
 * Click listener that dismisses a given Dialog. Each click checks the reference with Kotlin's
 * Intrinsics.checkNotNull, so a listener built with null throws a NullPointerException when
 * clicked.
 */
package app.main.support;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog点击监听器
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    
    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialogRef = dialog;
        Object currentDialog = dialogRef;
        Intrinsics.checkNotNull(currentDialog);
        ((Dialog) currentDialog).dismiss();
    }
}
