package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;
import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.LoginDataBean;

/**
 * Same check and target as EditProfileClickListener.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final UserHomeActivity activity;

    public SettingClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginDataBean loginData = AppConfig.loginData;
        // Only the signed-in user's own profile opens the settings screen. Clicks on anyone else's
        // profile do nothing.
        if (loginData != null && loginData.getUser_id() == ((UserHomeViewModel) activity.getMViewModel()).userId) {
            activity.startActivity(new Intent(activity, UserInfoSettingActivity.class));
        }
    }
}
