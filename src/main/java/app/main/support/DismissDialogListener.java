package app.main.support;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Dialog点击监听器
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Ref.ObjectRef<?> dialog;
    
    public DismissDialogListener(Ref.ObjectRef<?> dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.ObjectRef<?> dialogRef = dialog;
        Object currentDialog = dialogRef.element;
        Intrinsics.checkNotNull(currentDialog);
        ((Dialog) currentDialog).dismiss();
    }
}
