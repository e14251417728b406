/*
 * Handles a click on the comment entry of the video detail fragment. A logged-in user gets a new
 * CommentDialog whose submit goes to a CommentSubmitCallback for the same fragment; anyone else is
 * sent to the login activity instead.
 */
package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.welvovel.base.AppConfig;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 评论点击的统一登陆校验
 * </pre>
 */
public final class CommentLoginClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    public CommentLoginClickListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        NewVideoDetailFragment this$0 = this.fragment;
        int index = NewVideoDetailFragment.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Login is judged only by AppConfig.loginData being non-null. The dialog is built fresh on
        // each click, so nothing from an earlier dialog carries over.
        if (AppConfig.loginData != null) {
            CommentDialog commentDialog = new CommentDialog(this$0.getMContext(), null);
            commentDialog.setOnCommentSubmitClickListener(new CommentSubmitCallback(this$0));
            commentDialog.show();
            return;
        }
        Intent intent = new Intent();
        StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456).startActivity(intent);
    }
}
