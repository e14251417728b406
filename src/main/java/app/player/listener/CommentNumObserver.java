package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.VideoDiscussDetailDialogFragment;
import com.welvovel.base.bean.CommentNumBean;

/**
 * Copies the like and reply counts of the comment into the reply panel, then redraws its header.
 */
public final class CommentNumObserver implements Observer<CommentNumBean> {
    public final VideoDiscussDetailDialogFragment fragment;

    public CommentNumObserver(VideoDiscussDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CommentNumBean commentNumBean) {
        // Null data keeps the previous counts.
        if (commentNumBean != null) {
            fragment.likeCount = commentNumBean.getUp_num();
            fragment.commentCount = commentNumBean.getComment_num();
            fragment.refreshStats();
        }
    }
}
