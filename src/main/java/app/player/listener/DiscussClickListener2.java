package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.VideoDiscussDetailFragment;
import com.welvovel.base.AppConfig;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DiscussClickListener2 implements View.OnClickListener {
    public final VideoDiscussDetailFragment fragment;

    public DiscussClickListener2(VideoDiscussDetailFragment videoDiscussDetailFragment) {
        this.fragment = videoDiscussDetailFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoDiscussDetailFragment videoDiscussDetailFragment = this.fragment;
        int defaultType = VideoDiscussDetailFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(videoDiscussDetailFragment, "this$0");
        Boolean bool = null;
        // Login is judged only by AppConfig.loginData being non-null. Otherwise bool stays null.
        if (AppConfig.loginData != null) {
            bool = Boolean.TRUE;
        }
        // not logged in: open the login page instead
        if (!(bool != null)) {
            Intent intent = new Intent();
            // The login page is named by a class string, and "isPlay" is passed as true.
            StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456).startActivity(intent);
            // Return here so a logged-out user never gets the comment dialog.
            return;
        }
        // A logged-in user gets the comment dialog, and its submit goes to
        // FragmentCommentSubmitListener for this fragment.
        CommentDialog dialog = new CommentDialog(videoDiscussDetailFragment.getMContext(), null);
        dialog.setOnCommentSubmitClickListener(new FragmentCommentSubmitListener(videoDiscussDetailFragment));
        dialog.show();
    }
}
