/*
 * Toggles the like on a comment in the discussion detail fragment for a logged-in user. It sends
 * the request, updates the local state and redraws the header together; without login it opens the
 * login activity.
 */
package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.VideoDiscussDetailFragment;
import com.welvovel.base.AppConfig;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 评论点赞
 * </pre>
 */
public final class DiscussLikeClickListener implements View.OnClickListener {
    public final VideoDiscussDetailFragment fragment;

    public DiscussLikeClickListener(VideoDiscussDetailFragment videoDiscussDetailFragment) {
        this.fragment = videoDiscussDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDiscussDetailFragment this$0 = this.fragment;
        int index = VideoDiscussDetailFragment.DEFAULT_TYPE;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (AppConfig.loginData != null) {
            // The request sends the state being switched to, and it is computed from upState
            // before the flip: upState 0 sends 1, and upState 1 sends 0.
            this$0.getViewModel().commentUp(this$0.getUser_id(), this$0.getPid(), this$0.upState == 0 ? 1 : 0);
            this$0.upState = this$0.upState == 0 ? 1 : 0;
            // The count follows the new state, so liking at 5 gives 6 and unliking at 6 gives 5.
            // The header text then matches without a reload.
            this$0.likeCount = this$0.upState == 1 ? this$0.likeCount + 1 : this$0.likeCount - 1;
            this$0.refreshHeader();
            return;
        }
        Intent intent = new Intent();
        StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456).startActivity(intent);
    }
}
