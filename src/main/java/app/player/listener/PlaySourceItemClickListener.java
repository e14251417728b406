/*
 * Handles a tap on a play source in the landscape source dialog. A new row becomes selectedIndex,
 * the list redraws to show it, the listener is told the index and the dialog closes.
 */
package app.player.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.PlaySourceDialogLandSpace;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 切换线路
 * </pre>
 */
public final class PlaySourceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlaySourceDialogLandSpace dialog;
    public final PlaySourceDialogLandSpace.SelectionAdapter adapter;

    public PlaySourceItemClickListener(PlaySourceDialogLandSpace playSourceDialogLandSpace, PlaySourceDialogLandSpace.SelectionAdapter selectionAdapter) {
        this.dialog = playSourceDialogLandSpace;
        this.adapter = selectionAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        PlaySourceDialogLandSpace this$0 = this.dialog;
        RecyclerView.Adapter this_apply = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");

        // Tapping the row already selected does nothing: the listener is not asked to switch to
        // the same source, and the dialog stays open.
        if (this$0.selectedIndex != i) {
            this$0.selectedIndex = i;
            this_apply.notifyDataSetChanged();
            this$0.listener.onProgressChanged(i);
            this$0.dismiss();
        }
    }
}
