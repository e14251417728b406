/*
 * Click handler for PlayMoreDialog that closes the dialog and then calls its listener's onStart.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PlayMoreClickListener implements View.OnClickListener {
    public final PlayMoreDialog dialog;

    public PlayMoreClickListener(PlayMoreDialog playMoreDialog) {
        this.dialog = playMoreDialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses first, so onStart runs with the dialog already closed.
        PlayMoreDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        // A null listener would throw here, after the dialog has already closed.
        dialog.listener.onStart();
    }
}
