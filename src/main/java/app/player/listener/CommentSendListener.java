package app.player.listener;

import com.zalvora.video.VideoDiscussDetailDialogFragment;

/**
 * 发表对该评论的回复：以所看评论为父评论发送
 */
public final class CommentSendListener implements CommentDialog.OnCommentSubmitListener {
    public final VideoDiscussDetailDialogFragment fragment;

    public CommentSendListener(VideoDiscussDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String comment) {
        fragment.getViewModel().sendComment(comment, fragment.getPid());
    }
}
