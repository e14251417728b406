package app.ui.user.home.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;

/**
 * The page's save button: the same as the head bar's "保存".
 */
public final class SaveProfileClickListener implements View.OnClickListener {
    public final UserInfoSettingActivity activity;

    public SaveProfileClickListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick();
    }
}
