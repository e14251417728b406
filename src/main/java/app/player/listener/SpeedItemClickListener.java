/*
 * Item click handler for the speed list dialog. Tapping a new row closes the dialog, records the
 * row as selected, reports its position to the dialog's listener and redraws the adapter.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.SpeedListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SpeedListDialog dialog;

    public final SpeedListDialog.SelectionAdapter adapter;

    public SpeedItemClickListener(SpeedListDialog speedListDialog, SpeedListDialog.SelectionAdapter selectionAdapter) {
        this.dialog = speedListDialog;
        this.adapter = selectionAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SpeedListDialog speedListDialog = this.dialog;
        SpeedListDialog.SelectionAdapter selectionAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(speedListDialog, "this$0");
        Intrinsics.checkNotNullParameter(selectionAdapter, "$this_apply");
        // A tap on the row that is already selected does nothing, and the dialog stays open.
        if (speedListDialog.selectedPosition != position) {
            speedListDialog.dismiss();
            // For example, with row 2 selected, a tap on row 3 stores 3 and then passes 3 to
            // onProgressChanged.
            speedListDialog.selectedPosition = position;
            speedListDialog.listener.onProgressChanged(position);
            // The adapter is redrawn after the new position is stored, so the selection mark moves
            // to the tapped row.
            selectionAdapter.notifyDataSetChanged();
        }
    }
}
