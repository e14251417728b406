/*
 * When a user is logged in, toggles the like state of the comment shown in the discussion dialog,
 * sends it through commentUp and adjusts the like count on the spot. Otherwise it opens the login
 * activity by class name with an isPlay extra.
 */
package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.VideoDiscussDetailDialogFragment;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.LoginDataBean;

import app.util.StringHelper;

public final class LikeToggleClickListener implements View.OnClickListener {
    public final VideoDiscussDetailDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        LoginDataBean loginData = AppConfig.loginData;
        int liked = 0;
        if (loginData != null) {
            // Sends 1 when mode is 0 and 0 for any other mode, so any nonzero mode counts as
            // already liked.
            fragment.getViewModel().commentUp(fragment.getUser_id(), fragment.getPid(), fragment.mode == 0 ? 1 : 0);
            if (fragment.mode == 0) {
                liked = 1;
            }
            fragment.mode = liked;
            // For example, mode 0 with likeCount 5 becomes mode 1 with count 6, and a second click
            // returns to mode 0 with count 5; no result from commentUp is awaited.
            fragment.likeCount = liked == 1 ? fragment.likeCount + 1 : fragment.likeCount - 1;
            fragment.refreshStats();
        } else {
            // not logged in: open the login page
            Intent intent = new Intent();
            StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true,
                    Intent.FLAG_ACTIVITY_NEW_TASK).startActivity(intent);
        }
    }

    public LikeToggleClickListener(VideoDiscussDetailDialogFragment fragment) {
        this.fragment = fragment;
    }
}
