package app.player.listener;

import com.zalvora.video.VideoDiscussDetailDialogFragment;
import com.welvovel.base.bean.CommentBean;

/**
 * 回复一条楼中回复：reply_id 为被回复的回复，父评论为它所在的评论
 */
public final class ReplyCommentListener implements CommentDialog.OnCommentSubmitListener {
    public final VideoDiscussDetailDialogFragment.CommentAdapter host;
    public final CommentBean comment;
    public final CommentBean parent;

    public ReplyCommentListener(VideoDiscussDetailDialogFragment.CommentAdapter host, CommentBean comment, CommentBean parent) {
        this.host = host;
        this.comment = comment;
        this.parent = parent;
    }

    @Override
    public void onSubmit(String text) {
        host.getFragment().getViewModel().sendCommentReply(text, comment.getComment_id(), parent.getComment_id());
    }
}
