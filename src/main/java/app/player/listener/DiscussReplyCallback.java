/*
 * Sends text submitted in a CommentDialog as a reply. It reaches the fragment's view model through
 * the adapter and passes the id of the comment captured at construction.
 */
package app.player.listener;

import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.VideoDiscussFragment2;
import com.welvovel.base.bean.CommentBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 评论的回复触发回调
 * </pre>
 */
public final class DiscussReplyCallback implements CommentDialog.OnCommentSubmitListener {
    public final VideoDiscussFragment2.CommentAdapter commentAdapter;
    public final CommentBean comment;
    public DiscussReplyCallback(VideoDiscussFragment2.CommentAdapter commentAdapter, CommentBean commentBean) {
        this.commentAdapter = commentAdapter;
        this.comment = commentBean;
    }

    @Override
    public void onSubmit(String str) {
        Intrinsics.checkNotNullParameter(str, "comment");
        // The comment is fixed when the callback is built, so each dialog needs its own callback
        // for the comment it answers.
        this.commentAdapter.getFragment().getViewModel().sendComment(str, this.comment.getComment_id());
    }
}
