/*
 * Receives a freshly loaded list of replies. When the list is non-empty and the fragment's
 * adapter4 exists, it appends the replies to the sub list of the comment at the fragment's
 * selectedPosition in the view model's items. It then rebinds only that row. An empty or null
 * list, or a missing adapter, leaves everything unchanged.
 */
package app.player.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.VideoDiscussFragment2;
import com.welvovel.base.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends loaded replies to the selected comment and refreshes its row.
 */
public final class CommentSubListObserver implements Observer {

    private final VideoDiscussFragment2 this$0;
    private final PlayerViewModel $this_apply;

    public CommentSubListObserver(VideoDiscussFragment2 this$0, PlayerViewModel $this_apply) {
        this.this$0 = this$0;
        this.$this_apply = $this_apply;
    }

    @Override
    public final void onChanged(Object it) {

        List data = (List)it;
        if ((data != null && !data.isEmpty()) && this$0.adapter4 != null) {
            List value = $this_apply.items.getValue();
            if (value != null) {
                // selectedPosition must be a valid index into items; List.get throws
                // IndexOutOfBoundsException for any other value.
                CommentBean comment = (CommentBean)value.get(this$0.selectedPosition);
                if (comment != null) {
                    ArrayList sub = comment.getSub();
                    if (sub != null) {
                        // A null comment or sub list skips the append, but the row is still
                        // refreshed below.
                        sub.addAll(data);
                    }
                }
            }
            RecyclerView.Adapter adapter4 = this$0.adapter4;
            if (adapter4 != null) {
                // Only the selected row is rebound, not the whole list.
                adapter4.notifyItemChanged(this$0.selectedPosition);
            }
        }
    }
}
