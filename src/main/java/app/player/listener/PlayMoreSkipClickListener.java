package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayMoreDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PlayMoreSkipClickListener implements View.OnClickListener {

    public final PlayMoreDialog dialog;

    public PlayMoreSkipClickListener(PlayMoreDialog playMoreDialog) {
        this.dialog = playMoreDialog;
    }

    @Override
    public final void onClick(View view) {
        PlayMoreDialog playMoreDialog = this.dialog;
        Intrinsics.checkNotNullParameter(playMoreDialog, "this$0");
        // The dialog is dismissed before the listener runs, so onComplete sees it already closed.
        playMoreDialog.dismiss();
        playMoreDialog.listener.onComplete();
    }
}
