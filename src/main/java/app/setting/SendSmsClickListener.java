/*
 * Click handler that asks the settings view model to check the app version, passing the version
 * name prefixed with "v", the string "1" and the value 2, which UpdateCheckObserver treats as a
 * user-started check.
 */
package app.setting;

import android.view.View;

import cn.zalvora.main.page.setting.SettingActivity;
import cn.zalvora.main.page.setting.SettingViewModel;

import app.ellatia.listener.AppInfo;
import kotlin.jvm.internal.Intrinsics;

public final class SendSmsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SendSmsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity settingActivity = this.activity;

        ((SettingViewModel) settingActivity.getMViewModel()).checkAppVersion(Intrinsics.stringPlus("v", AppInfo.getVersionName()), "1", 2);
    }
}
