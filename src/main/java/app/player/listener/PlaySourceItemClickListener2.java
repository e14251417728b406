/*
 * Handles taps on rows of the portrait play-source dialog. A tap on the row already selected does
 * nothing and leaves the dialog open. A tap on any other row passes its position to the dialog's
 * listener and then dismisses the dialog.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlaySourceDialogPortrait;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PlaySourceItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final PlaySourceDialogPortrait dialog;

    public PlaySourceItemClickListener2(PlaySourceDialogPortrait playSourceDialogPortrait) {
        this.dialog = playSourceDialogPortrait;
    }

    @Override
    // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PlaySourceDialogPortrait playSourceDialogPortrait = this.dialog;
        Intrinsics.checkNotNullParameter(playSourceDialogPortrait, "this$0");
        // only switch when a different source is picked
        if (playSourceDialogPortrait.selectedIndex != position) {
            // The adapter position is passed unchanged, so tapping the third row sends 2. The
            // listener runs before dismiss().
            playSourceDialogPortrait.listener.onProgressChanged(position);
            playSourceDialogPortrait.dismiss();
        }
    }
}
