/*
 * Click handler that starts MessageUpActivity from the message hub activity it holds, passing the
 * logged-in user's id as the user_id extra.
 */
package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.MyMessageActivity2;
import cn.zalvora.main.page.main.user.message.MessageUpActivity;

import com.welvovel.base.AppConfig;

/**
 * Message hub row: opens the likes the user received.
 */
public final class MessageUpClickListener implements View.OnClickListener {
    public final MyMessageActivity2 activity;

    public MessageUpClickListener(MyMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MessageUpActivity.class);
        // With no login data the extra falls back to 0 rather than dereferencing null, so a click
        // while logged out still starts the screen.
        intent.putExtra("user_id", AppConfig.loginData == null ? 0 : AppConfig.loginData.getUser_id());
        activity.startActivity(intent);
    }
}
