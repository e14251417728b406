package app.player.listener;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;

public final class CommentSubmitCallback implements CommentDialog.OnCommentSubmitListener {
    public final NewVideoDetailFragment fragment;

    public CommentSubmitCallback(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String comment) {
        // Only the comment text is given; the parent id and the writer take their defaults.
        NewVideoDetailFragment.viewModelOf(fragment).sendComment(comment);
    }
}
