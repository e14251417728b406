/*
 * Item click handler for the dialog's speed list. A position other than the stored one closes the
 * dialog, stores the position and reports a mirrored index.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PlayMoreEpisodeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlayMoreDialog dialog;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the item that is already selected does nothing.
        if (dialog.speedIndex != position) {
            dialog.dismiss();
            // The position is stored first because the report below reads speedIndex; with 4
            // labels, position 1 reports 4 - 1 - 1 = 2.
            dialog.speedIndex = position;
            // the list is shown in reverse order
            dialog.listener.onProgress(dialog.speedLabels.size() - dialog.speedIndex - 1);
        }
    }

    public PlayMoreEpisodeClickListener(PlayMoreDialog dialog) {
        this.dialog = dialog;
    }
}
