package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.MyMessageActivity;
import cn.zalvora.main.page.main.user.message.MessageFansActivity;

import com.welvovel.base.AppConfig;

/**
 * Tabbed message screen, first row: opens the own fans list.
 */
public final class MyMessageFansClickListener implements View.OnClickListener {
    public final MyMessageActivity activity;

    public MyMessageFansClickListener(MyMessageActivity activity) {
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
