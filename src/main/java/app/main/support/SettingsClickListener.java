/*
 * Click handler in UpdateDialog that starts the settings screen for this app's own package from
 * the dialog's context; the dialog is not dismissed.
 */
package app.main.support;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ellatia.listener.AppInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设置点击
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final UpdateDialog dialog;

    public SettingsClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog this_run = this.dialog;
        Intrinsics.checkNotNullParameter(this_run, "this$0");
        Intent intent = AppInfo.getSettingsIntent(AppInfo.getApp().getPackageName(), true);
        this_run.getContext().startActivity(intent);
    }
}
