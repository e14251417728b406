/*
 * Starts another installed app from the update dialog by sending a MAIN/LAUNCHER intent to an
 * explicit component. The package comes from the update info's app_package, and the activity class
 * name is fixed.
 */
package app.main.support;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.welvovel.base.bean.AppUpdateBean;

public final class LaunchAppListener implements View.OnClickListener {
    public final UpdateToNewAppDialog dialog;
    
    public LaunchAppListener(UpdateToNewAppDialog updateToNewAppDialog) {
        this.dialog = updateToNewAppDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateToNewAppDialog updateToNewAppDialog = dialog;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        AppUpdateBean appUpdateBean = updateToNewAppDialog.updateInfo;
        // startActivity throws ActivityNotFoundException when the named package does not contain
        // this exact class.
        intent.setComponent(new ComponentName(String.valueOf(appUpdateBean == null ? null : appUpdateBean.getApp_package()),"com.qm.niannianjishiben.SplashActivity"));
        updateToNewAppDialog.getActivity().startActivity(intent);
    }
}
