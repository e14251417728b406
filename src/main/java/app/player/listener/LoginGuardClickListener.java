/*
 * Click handler in the discussion dialog that gates commenting on login data. When
 * AppConfig.loginData is set, it opens a CommentDialog whose submit action goes to a
 * CommentSendListener bound to this fragment. Otherwise it starts the login activity.
 */
package app.player.listener;

import android.content.Intent;
import android.view.View;

import app.util.StringHelper;
import com.zalvora.video.VideoDiscussDetailDialogFragment;
import com.welvovel.base.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class LoginGuardClickListener implements View.OnClickListener {
    public final VideoDiscussDetailDialogFragment fragment;

    public LoginGuardClickListener(VideoDiscussDetailDialogFragment videoDiscussDetailDialogFragment) {
        this.fragment = videoDiscussDetailDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDiscussDetailDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A non-null AppConfig.loginData counts as logged in; otherwise the comment dialog is not
        // opened.
        if (AppConfig.loginData != null) {
            CommentDialog dialog = new CommentDialog(fragment.getMContext(), null);
            dialog.setOnCommentSubmitClickListener(new CommentSendListener(fragment));
            dialog.show();
        } else {
            // not logged in: open the login screen
            Intent intent = new Intent();
            // setClassExtraFlags fills the intent with the activity class, the isPlay extra set to
            // true and the given flags, and returns the object that startActivity is called on.
            StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456)
                    .startActivity(intent);
        }
    }
}
