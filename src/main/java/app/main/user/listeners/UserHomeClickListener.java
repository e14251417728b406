/*
 * On click, opens the current user's home page when login data is present and the login page
 * otherwise. Login state is read from AppConfig.loginData on every click, so each tap uses the
 * value held at that moment.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.LoginDataBean;
import com.welvovel.base.ui.AbsFragment;

public final class UserHomeClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        AbsFragment userFragment1 = userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        LoginDataBean loginData = AppConfig.loginData;
        // Logged-in users open their home page, others are sent to login.
        if ((loginData != null ? 1 : 0) != 0) {
            if (loginData != null) {
                // The user id taken from the stored login data decides whose home page opens.
                UserHomeActivity.start(userFragment1.getMContext(), loginData.getUser_id());
            }
        } else {
            LoginActivity.Companion.start(userFragment1.getMContext());
        }
    }

    public UserHomeClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
