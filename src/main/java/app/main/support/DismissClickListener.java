package app.main.support;

import android.app.Dialog;
import android.view.View;

import cn.zalvora.main.page.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * 消失对话框
 */
public final class DismissClickListener implements View.OnClickListener {

    public final Ref.ObjectRef dialogRef;

    public DismissClickListener(Ref.ObjectRef dialogRef) {
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef dialog = this.dialogRef;
        int i2 = MainActivity.defaultTabIndex;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ((Dialog) dialog.element).dismiss();
    }
}
