/*
 * Handles pages of replies loaded for one comment. It reads the comment list from the view model's
 * items LiveData and takes the row at the fragment's refreshPosition. It merges the replies into
 * that comment's sub list, then asks adapter3 to rebind only that position. refreshPosition is
 * read when the page arrives, so it must still point at the comment whose replies were requested.
 */
package app.player.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.VideoDiscussDetailFragment;
import com.zalvora.video.VideoDiscussDetailViewModel;
import com.welvovel.base.bean.CommentBean;
import com.welvovel.base.ui.BaseRefreshViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Appends a loaded page of replies under the comment at fragment.refreshPosition and redraws that one
 * row.
 */
public final class CommentListObserver implements Observer {
    public final VideoDiscussDetailFragment fragment;
    public final VideoDiscussDetailViewModel viewModel;

    public CommentListObserver(VideoDiscussDetailFragment videoDiscussDetailFragment, VideoDiscussDetailViewModel videoDiscussDetailViewModel) {
        this.fragment = videoDiscussDetailFragment;
        this.viewModel = videoDiscussDetailViewModel;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        VideoDiscussDetailFragment videoDiscussDetailFragment = this.fragment;
        BaseRefreshViewModel videoDiscussDetailViewModel = this.viewModel;
        List<CommentBean> list = (List) obj;
        int defaultType = VideoDiscussDetailFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(videoDiscussDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(videoDiscussDetailViewModel, "$this_apply");
        // A null or empty page, or a fragment whose adapter3 is not set, ends the call with no
        // data change and no redraw.
        if (!(list == null || list.isEmpty()) && videoDiscussDetailFragment.adapter3 != null) {
            List value = (List) videoDiscussDetailViewModel.items.getValue();
            if (value != null) {
                // append the loaded replies to the expanded comment
                CommentBean commentBean = (CommentBean) value.get(videoDiscussDetailFragment.refreshPosition);
                List<CommentBean> sub = commentBean == null ? null : commentBean.getSub();
                if (sub != null) {
                    // addAll appends the page after the existing replies and does not drop
                    // duplicates, so delivering the same page twice shows it twice. A comment
                    // whose sub is null gets nothing added, but its row is still rebound below.
                    sub.addAll(list);
                }
            }
            RecyclerView.Adapter adapter = videoDiscussDetailFragment.adapter3;
            if (adapter != null) {
                // Only this one row is notified, so the other rows keep their current bindings and
                // scroll position.
                adapter.notifyItemChanged(videoDiscussDetailFragment.refreshPosition);
            }
        }
    }
}
