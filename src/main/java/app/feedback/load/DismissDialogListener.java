/*
 * Click handler that only dismisses the dialog it was built with; the feedback submit handler uses
 * it as the cancel action of its ad prompt.
 */
package app.feedback.load;

import android.app.Dialog;
import android.view.View;

import cn.zalvora.main.page.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = FeedbackActivity.DEFAULT_TYPE;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
