/*
 * Passes text submitted in a CommentDialog to the fragment's view model through the one-argument
 * sendComment. The reply callback differs by also passing a comment id.
 */
package app.player.listener;

import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.VideoDiscussFragment2;

import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 发表评论逻辑回调
 * </pre>
 */
public final class DiscussPostCallback implements CommentDialog.OnCommentSubmitListener {
    public final VideoDiscussFragment2 fragment;
    public DiscussPostCallback(VideoDiscussFragment2 videoDiscussFragment2) {
        this.fragment = videoDiscussFragment2;
    }

    @Override
    public void onSubmit(String str) {
        Intrinsics.checkNotNullParameter(str, "comment");
        this.fragment.getViewModel().sendComment(str);
    }
}
