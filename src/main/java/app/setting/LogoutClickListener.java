/*
 * Click handler that asks the user to confirm logout in a ComfirmDialogFragment and hands the
 * dialog's button actions to a LogoutDialogListener.
 */
package app.setting;

import android.view.View;

import cn.zalvora.main.page.setting.SettingActivity;

import com.welvovel.base.ui.ComfirmDialogFragment;

public final class LogoutClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity settingActivity = this.activity;

        ComfirmDialogFragment fragment = new ComfirmDialogFragment("确定", "取消", "确定退出登录吗？");
        // A newly built fragment has not been added yet, so this check passes here and each click
        // shows a fresh dialog.
        if (!fragment.isAdded()) {
            fragment.show(settingActivity.getSupportFragmentManager(), "ComfirmDialogFragment");
        }
        fragment.setOnDialogActionListener(new LogoutDialogListener(settingActivity, fragment));
    }
}
