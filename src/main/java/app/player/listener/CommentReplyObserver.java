/*
 * Appends a batch of loaded replies to the comment at dialog.position in the view model's items.
 * It then redraws that one row through adapter2. The dialog owns both the position and the
 * adapter, and the view model owns the list.
 */
package app.player.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.VideoDiscussDetailDialogFragment;
import com.zalvora.video.VideoDiscussDetailViewModel;
import com.welvovel.base.bean.CommentBean;
import com.welvovel.base.ui.BaseRefreshViewModel;

import java.util.ArrayList;
import java.util.List;

public final class CommentReplyObserver implements Observer<List<CommentBean>> {
    public final VideoDiscussDetailDialogFragment dialog;
    public final VideoDiscussDetailViewModel viewModel;

    @Override
    public final void onChanged(List<CommentBean> replies) {
        BaseRefreshViewModel refreshViewModel = viewModel;
        // A null or empty batch, or a dialog with no adapter2 yet, leaves both the list and the
        // adapter untouched.
        if (replies != null && !replies.isEmpty() && dialog.adapter2 != null) {
            List items = (List) refreshViewModel.items.getValue();
            if (items != null) {
                // position must be a valid index into items; a null entry, or an entry whose sub
                // list is null, skips the append.
                CommentBean bean = (CommentBean) items.get(dialog.position);
                if (bean != null) {
                    ArrayList<CommentBean> sub = bean.getSub();
                    if (sub != null) {
                        sub.addAll(replies);
                    }
                }
            }
            // The row is redrawn even when items was null and nothing was appended.
            RecyclerView.Adapter adapter2 = dialog.adapter2;
            if (adapter2 != null) {
                adapter2.notifyItemChanged(dialog.position);
            }
        }
    }

    public CommentReplyObserver(VideoDiscussDetailDialogFragment dialog, VideoDiscussDetailViewModel viewModel) {
        this.dialog = dialog;
        this.viewModel = viewModel;
    }
}
