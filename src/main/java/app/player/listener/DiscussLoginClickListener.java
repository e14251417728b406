package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.VideoDiscussFragment2;
import com.welvovel.base.AppConfig;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posting to the discussion requires a logged-in user.
 */
public final class DiscussLoginClickListener implements View.OnClickListener {

    public final VideoDiscussFragment2 fragment;

    public DiscussLoginClickListener(VideoDiscussFragment2 videoDiscussFragment2) {
        this.fragment = videoDiscussFragment2;
    }

    @Override
    public final void onClick(View view) {
        VideoDiscussFragment2 videoDiscussFragment2 = this.fragment;
        int classInit = VideoDiscussFragment2.classInit;
        Intrinsics.checkNotNullParameter(videoDiscussFragment2, "this$0");
        if (AppConfig.userInfo != null) {
            // For a logged-in user, a bottom dialog opens and its result goes to
            // DiscussPostCallback.
            BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(videoDiscussFragment2.getMContext(), null, 2);
            bottomSelectDialog.setListener(new DiscussPostCallback(videoDiscussFragment2));
            bottomSelectDialog.show();
            return;
        }
        // not logged in: open the login page
        Intent intent = new Intent();
        StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456)
                .startActivity(intent);
    }
}
