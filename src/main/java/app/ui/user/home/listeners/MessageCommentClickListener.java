/*
 * Click handler that starts MessageCommentActivity from the message hub activity it holds, using
 * an explicit intent.
 */
package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.MyMessageActivity2;
import cn.zalvora.main.page.main.user.user_home.MessageCommentActivity;

/**
 * Message hub row: opens the comments on the user's posts.
 */
public final class MessageCommentClickListener implements View.OnClickListener {
    public final MyMessageActivity2 activity;

    public MessageCommentClickListener(MyMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the fans and likes rows, this intent carries no extras, not even the user_id.
        Intent intent = new Intent(activity, MessageCommentActivity.class);
        activity.startActivity(intent);
    }
}
