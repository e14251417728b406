/*
 * Click handler that opens the fans and follows screen for the user whose page is shown, with
 * index 1. Without stored login data it opens the login screen instead.
 */
package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.main.user.message.MessageFansActivity;
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;
import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel;

import com.welvovel.base.AppConfig;

public final class FansClickListener implements View.OnClickListener {
    public final UserHomeActivity activity;

    public FansClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read before the login check, but used only on the logged-in branch.
        int user_id = ((UserHomeViewModel) activity.getMViewModel()).userId;
        if (AppConfig.loginData != null) {
            Intent intent = new Intent(activity, MessageFansActivity.class);
            intent.putExtra("user_id", user_id);
            // This is the only extra that differs from FollowersClickListener, which sends 0.
            intent.putExtra("index", 1);
            activity.startActivity(intent);
        } else {
            // A guest goes to the login screen, and the user id is not passed on.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
