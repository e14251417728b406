/*
 * Click handler in the discussion fragment that branches on login state, using AppConfig.loginData
 * being non-null as "logged in". A logged-in user gets a CommentDialog, and its submit callback is
 * a DiscussPostCallback bound to the same fragment. Anyone else gets an Intent aimed at the login
 * activity by class name, carrying isPlay set to true.
 */
package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.VideoDiscussFragment2;
import com.welvovel.base.AppConfig;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DiscussLoginClickListener implements View.OnClickListener {

    public final VideoDiscussFragment2 fragment;

    public DiscussLoginClickListener(VideoDiscussFragment2 videoDiscussFragment2) {
        this.fragment = videoDiscussFragment2;
    }

    @Override
    public final void onClick(View view) {
        VideoDiscussFragment2 videoDiscussFragment2 = this.fragment;
        int classInit = VideoDiscussFragment2.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(videoDiscussFragment2, "this$0");
        if (AppConfig.loginData != null) {
            // For a logged-in user, a comment dialog opens and its result goes to
            // DiscussPostCallback.
            CommentDialog commentDialog = new CommentDialog(videoDiscussFragment2.getMContext(), null);
            commentDialog.setOnCommentSubmitClickListener(new DiscussPostCallback(videoDiscussFragment2));
            commentDialog.show();
            // Returning here keeps the login Intent from also being built and started for a user
            // who is already logged in.
            return;
        }
        // not logged in: open the login page
        Intent intent = new Intent();
        // The value 268435456 passed here equals Intent.FLAG_ACTIVITY_NEW_TASK, and the activity
        // class is named by string rather than by class reference.
        StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456)
                .startActivity(intent);
    }
}
