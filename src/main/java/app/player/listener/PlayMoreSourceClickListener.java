/*
 * Item click handler for the dialog's ratio list that acts only on a position other than the
 * stored ratioIndex.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PlayMoreSourceClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlayMoreDialog dialog;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dialog.ratioIndex != position) {
            dialog.dismiss();
            dialog.ratioIndex = position;
            // Unlike the speed list, the position is passed to onSeek unchanged, with no
            // mirroring.
            dialog.listener.onSeek(position);
        }
    }

    public PlayMoreSourceClickListener(PlayMoreDialog dialog) {
        this.dialog = dialog;
    }
}
