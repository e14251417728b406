/*
 * Click listener that dismisses the dialog it was built with; a null dialog fails the Kotlin null
 * check and throws before dismiss.
 */
package app.main.support;

import android.app.Dialog;
import android.view.View;

import cn.zalvora.main.page.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 消失对话框
 */
public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialogRef;

    public DismissClickListener(Dialog dialogRef) {
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialogRef;
        int i2 = MainActivity.defaultTabIndex;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
