package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayDownloadListDialog;
import com.zalvora.video.download.AllDownloadActivity;

public final class DownloadOpenClickListener implements View.OnClickListener {
    public final PlayDownloadListDialog dialog;

    public DownloadOpenClickListener(PlayDownloadListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Opens the list of all downloads, the same screen the portrait picker opens.
        AllDownloadActivity.start(dialog.getContext());
    }
}
