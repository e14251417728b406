package app.player.listener;

import com.zalvora.video.VideoDiscussDetailFragment;
import com.welvovel.base.bean.CommentBean;

/**
 * 回复一条楼中回复：reply_id 为被回复的回复，父评论为它所在的评论
 */
public final class FragmentReplyCommentListener implements CommentDialog.OnCommentSubmitListener {
    public final VideoDiscussDetailFragment.CommentAdapter host;
    public final CommentBean comment;
    public final CommentBean parent;

    public FragmentReplyCommentListener(VideoDiscussDetailFragment.CommentAdapter host, CommentBean comment, CommentBean parent) {
        this.host = host;
        this.comment = comment;
        this.parent = parent;
    }

    @Override
    public void onSubmit(String text) {
        host.getFragment().getViewModel().sendCommentReply(text, comment.getComment_id(), parent.getComment_id());
    }
}
