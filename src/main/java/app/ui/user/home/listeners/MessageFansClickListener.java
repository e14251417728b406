package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.MyMessageActivity2;
import cn.zalvora.main.page.main.user.message.MessageFansActivity;

import com.welvovel.base.AppConfig;

/**
 * Message hub row: opens the own fans list.
 */
public final class MessageFansClickListener implements View.OnClickListener {
    public final MyMessageActivity2 activity;

    public MessageFansClickListener(MyMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MessageFansActivity.class);
        // the own fans list (index 0 of the fans/follow pages)
        intent.putExtra("user_id", AppConfig.loginData == null ? 0 : AppConfig.loginData.getUser_id());
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }
}
