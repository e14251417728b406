/*
 * Click handler that opens the same fans and follows screen as FansClickListener, for the user
 * whose home page is shown, but with index 0. Without login data the login screen opens instead.
 */
package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.main.user.message.MessageFansActivity;
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;
import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel;

import com.welvovel.base.AppConfig;

public final class FollowersClickListener implements View.OnClickListener {
    public final UserHomeActivity activity;

    public FollowersClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is the owner of the page being viewed, who may not be the logged-in user.
        int user_id = ((UserHomeViewModel) activity.getMViewModel()).userId;
        if (AppConfig.loginData != null) {
            Intent intent = new Intent(activity, MessageFansActivity.class);
            intent.putExtra("user_id", user_id);
            // With the same user_id, index 0 here against 1 in FansClickListener is what tells the
            // two entries apart.
            intent.putExtra("index", 0);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
