/*
 * Handles clicks on the confirm control of a ComfirmDialogFragment. It reports R.id.tv_enter to
 * the fragment's action listener and then dismisses the dialog.
 */
package app.refresh;

import android.view.View;

import com.welvovel.base.R;
import com.welvovel.base.ui.AbsDialogFragment;
import com.welvovel.base.ui.ComfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmOkListener implements View.OnClickListener {
    public final ComfirmDialogFragment dialog;

    public ConfirmOkListener(ComfirmDialogFragment comfirmDialogFragment) {
        this.dialog = comfirmDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComfirmDialogFragment comfirmDialogFragment = this.dialog;
        int defaultValue = ComfirmDialogFragment.defaultValue;
        Intrinsics.checkNotNullParameter(comfirmDialogFragment, "this$0");
        AbsDialogFragment.OnDialogActionListener onDialogActionListener = comfirmDialogFragment.listener;
        // The action listener is optional and gets null for both extra arguments; the dismiss
        // below runs whether or not a listener is set.
        if (onDialogActionListener != null) {
            onDialogActionListener.onAction(R.id.tv_enter, null, null);
        }
        comfirmDialogFragment.dismiss();
    }
}
