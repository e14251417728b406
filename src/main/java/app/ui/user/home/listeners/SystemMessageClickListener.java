/*
 * Click handler that starts SystemMessageActivity from the message hub activity it holds, using an
 * explicit intent with no extras.
 */
package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.MyMessageActivity2;
import cn.zalvora.main.page.main.user.message.SystemMessageActivity;

/**
 * Message hub row: opens the system notices.
 */
public final class SystemMessageClickListener implements View.OnClickListener {
    public final MyMessageActivity2 activity;

    public SystemMessageClickListener(MyMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No user_id is attached here, unlike the fans and likes rows.
        Intent intent = new Intent(activity, SystemMessageActivity.class);
        activity.startActivity(intent);
    }
}
