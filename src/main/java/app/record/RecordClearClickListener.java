/*
 * Handles the clear button on the record screen. It creates a confirmation dialog asking 确定要删除吗
 * ("delete?"), stores it in the activity's dialogFragment field, and shows it if it is not already
 * added. It then installs a DeleteAllDialogListener, so the user's choice is passed to that
 * listener.
 */
package app.record;

import android.view.View;

import cn.zalvora.main.page.record.RecordActivity;

import com.welvovel.base.ui.AbsDialogFragment;
import com.welvovel.base.ui.ComfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RecordClearClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordClearClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RecordActivity activity = this.activity;
        int i = RecordActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("确定", "取消", "确定要删除吗？");
        // The field is replaced on every click, so the listener set below attaches to the dialog
        // just created and not to an earlier one.
        activity.dialogFragment = comfirmDialogFragment;
        Intrinsics.checkNotNull(comfirmDialogFragment);
        if (!comfirmDialogFragment.isAdded()) {
            AbsDialogFragment absDialogFragment = activity.dialogFragment;
            Intrinsics.checkNotNull(absDialogFragment);
            absDialogFragment.show(activity.getSupportFragmentManager(), "ComfirmDialogFragment");
        }
        AbsDialogFragment absDialogFragment2 = activity.dialogFragment;
        Intrinsics.checkNotNull(absDialogFragment2);
        // The listener is set after show is requested. A confirm press is therefore handled only
        // by the DeleteAllDialogListener attached here.
        absDialogFragment2.setOnDialogActionListener(new DeleteAllDialogListener(activity));
    }
}
