/*
 * Click handler that opens the user info settings screen only when a user is logged in and is
 * viewing their own home page. For a guest, or for another user's page, the click does nothing.
 */
package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;
import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.LoginDataBean;

public final class EditProfileClickListener implements View.OnClickListener {
    public final UserHomeActivity activity;

    public EditProfileClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginDataBean loginData = AppConfig.loginData;
        // With no login data the && stops before getUser_id is called, so a guest never reaches
        // the id check.
        if (loginData != null && loginData.getUser_id() == ((UserHomeViewModel) activity.getMViewModel()).userId) {
            activity.startActivity(new Intent(activity, UserInfoSettingActivity.class));
        }
    }
}
