/*
 * Click handler in UpdateDialog that either closes the dialog or opens the update bean's url in a
 * viewing activity, depending on the update type.
 */
package app.main.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 打开点击
 */
public final class OpenUrlClickListener implements View.OnClickListener {

    public final UpdateDialog dialog;

    public OpenUrlClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UpdateDialog updateDialog = this.dialog;
        Intrinsics.checkNotNullParameter(updateDialog, "this$0");
        // Type 2 only dismisses; any other type leaves the dialog open and launches the viewer.
        if (updateDialog.updateBean.getType() == 2) {
            updateDialog.dismiss();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(updateDialog.updateBean.getUrl()));
        Activity activity = updateDialog.getActivity();
        // With no activity, nothing is launched and the click has no effect.
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
