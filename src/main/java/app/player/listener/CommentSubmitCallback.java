package app.player.listener;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;

public final class CommentSubmitCallback implements BottomSelectDialog.CommentInputListener {
    public final NewVideoDetailFragment fragment;

    public CommentSubmitCallback(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String comment) {
        // Only the comment text is given. The 6 marks the two following arguments to take their
        // defaults.
        PlayerViewModel.submitComment$default(NewVideoDetailFragment.accessViewModel(fragment), comment, null, null, 6);
    }
}
