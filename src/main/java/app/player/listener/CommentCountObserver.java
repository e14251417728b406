/*
 * Copies the like and comment counts from each new CommentNumBean into the discussion fragment and
 * redraws its header. A null value changes nothing, so the old counts stay on screen.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.VideoDiscussDetailFragment;
import com.welvovel.base.bean.CommentNumBean;

import kotlin.jvm.internal.Intrinsics;

public final class CommentCountObserver implements Observer {
    public final VideoDiscussDetailFragment fragment;

    public CommentCountObserver(VideoDiscussDetailFragment videoDiscussDetailFragment) {
        this.fragment = videoDiscussDetailFragment;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        VideoDiscussDetailFragment videoDiscussDetailFragment = this.fragment;
        CommentNumBean commentNumBean = (CommentNumBean) obj;
        int defaultType = VideoDiscussDetailFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(videoDiscussDetailFragment, "this$0");
        if (commentNumBean != null) {
            // Both count fields are written before refreshHeader() runs, so the single redraw
            // happens with both values already updated.
            videoDiscussDetailFragment.likeCount = commentNumBean.getUp_num();
            videoDiscussDetailFragment.commentCount = commentNumBean.getComment_num();
            videoDiscussDetailFragment.refreshHeader();
        }
    }
}
