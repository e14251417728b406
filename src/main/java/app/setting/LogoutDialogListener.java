/*
 * Handles the two buttons of a confirmation dialog shown from the settings screen. Confirming logs
 * the user out by clearing the in-memory login data and the stored "userinfo" preference, then
 * opens the login screen and finishes settings. Cancelling only dismisses the dialog.
 */
package app.setting;

import android.content.Context;

import cn.zalvora.main.R;
import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.setting.SettingActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.ui.AbsActivity;
import com.welvovel.base.ui.AbsDialogFragment;
import com.welvovel.base.ui.ComfirmDialogFragment;

import app.common.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutDialogListener implements AbsDialogFragment.OnDialogActionListener {
    public final SettingActivity activity;
    public final ComfirmDialogFragment fragment;

    @Override
    public void onAction(int viewId, Object obj, Object obj2) {
        // Any other view id falls through both branches and does nothing.
        if (viewId == R.id.tv_enter) {
            // Drop the logged-in user, clear the stored user info and go back to the login screen
            AppConfig.loginData = null;
            DisplayUtils.savePreference(BaseApp.getInstance(), "userinfo", "");
            LoginActivity.Companion companion = LoginActivity.Companion;
            AbsActivity settingActivity = this.activity;
            int defaultInt = SettingActivity.DEFAULT_INT;
            Context mContext = settingActivity.getMContext();
            // Throws NullPointerException if the activity has no context yet, before the login
            // screen is started.
            Intrinsics.checkNotNull(mContext);
            companion.start(mContext);
            // Finishing after the start call leaves the login screen in place of settings.
            this.activity.finish();
        } else if (viewId == R.id.tv_cancel) {
            this.fragment.dismiss();
        }
    }

    public LogoutDialogListener(SettingActivity settingActivity, ComfirmDialogFragment comfirmDialogFragment) {
        this.activity = settingActivity;
        this.fragment = comfirmDialogFragment;
    }
}
