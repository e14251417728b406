package app.player.listener;

import com.zalvora.video.VideoDiscussDetailFragment;

/**
 * 评论详情页发表对该评论的回复：以所看评论为父评论发送
 */
public final class FragmentCommentSubmitListener implements CommentDialog.OnCommentSubmitListener {
    public final VideoDiscussDetailFragment fragment;

    public FragmentCommentSubmitListener(VideoDiscussDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String comment) {
        fragment.getViewModel().sendComment(comment, fragment.getPid());
    }
}
