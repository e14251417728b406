/*
 * Click handler that dismisses a PlayMoreDialog and then calls onReset on the listener the dialog
 * holds.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PlayMoreDelayClickListener implements View.OnClickListener {

    public final PlayMoreDialog dialog;

    public PlayMoreDelayClickListener(PlayMoreDialog playMoreDialog) {
        this.dialog = playMoreDialog;
    }

    @Override
    public final void onClick(View view) {
        PlayMoreDialog playMoreDialog = this.dialog;
        Intrinsics.checkNotNullParameter(playMoreDialog, "this$0");
        // As with skip, the dialog is dismissed before onReset runs.
        playMoreDialog.dismiss();
        // The listener is read from the dialog at click time, so whichever listener the dialog
        // holds at that moment receives onReset.
        playMoreDialog.listener.onReset();
    }
}
