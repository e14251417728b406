package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.VideoDiscussFragment;
import com.welvovel.base.AppConfig;

import app.util.StringHelper;

public final class DiscussClickListener implements View.OnClickListener {

    private final VideoDiscussFragment this$0;

    public DiscussClickListener(VideoDiscussFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {

        // Only a logged-in user gets the dialog; anyone else is sent to the login
        // screen with isPlay set to true.
        if ((AppConfig.loginData != null)) {
            CommentDialog dialog =
                    new CommentDialog(this$0.getMContext(), null);
            dialog.setOnCommentSubmitClickListener(new CommentTextUpdater(this$0));
            dialog.show();
        } else {
            // Open the login screen first
            Intent intent = new Intent();
            StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true,
                    Intent.FLAG_ACTIVITY_NEW_TASK).startActivity(intent);
        }
    }
}
