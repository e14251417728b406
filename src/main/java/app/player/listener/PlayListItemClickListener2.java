/*
 * Handles a tap on an episode in the play list dialog and ignores the episode already playing.
 * Otherwise it closes the dialog, stores the new index in the dialog and reports it to the
 * dialog's listener, then redraws the list.
 */
package app.player.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.PlayListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 播放列表选集点击
 * </pre>
 */
public final class PlayListItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final PlayListDialog dialog;
    public final PlayListDialog.SelectionAdapter adapter;

    public PlayListItemClickListener2(PlayListDialog playListDialog, PlayListDialog.SelectionAdapter selectionAdapter) {
        this.dialog = playListDialog;
        this.adapter = selectionAdapter;
    }
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        PlayListDialog this$0 = this.dialog;
        RecyclerView.Adapter this_apply = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");

        // currentIndex counts in playList order, but when reversed the tapped row belongs to
        // displayList. The playing item is therefore matched by nid rather than by index.
        if (this$0.reversed) {
            if (this$0.playList.get(this$0.currentIndex).getNid() == this$0.displayList.get(i).getNid()) {
                return;
            }
            this$0.dismiss();
            // 倒序时换算为正序下标
            this$0.currentIndex = this$0.playList.size() - i - 1;
            this$0.listener.onProgressChanged(this$0.currentIndex);

        } else if (this$0.currentIndex == i) {
            return;
        } else {

            this$0.dismiss();
            this$0.currentIndex = i;
            this$0.listener.onProgressChanged(i);
        }

        this_apply.notifyDataSetChanged();
    }
}
