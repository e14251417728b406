package app.player.listener;

import android.view.View;

import com.zalvora.video.DownloadSelectFragment;
import com.zalvora.video.PlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Close button for the download picker. It only sets showSelection to false, and observers of
 * that flag react.
 */
public final class DownloadSelectCloseListener implements View.OnClickListener {

    public final DownloadSelectFragment fragment;

    public DownloadSelectCloseListener(DownloadSelectFragment downloadSelectFragment) {
        this.fragment = downloadSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadSelectFragment downloadSelectFragment = this.fragment;
        int classInit = DownloadSelectFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(downloadSelectFragment, "this$0");
        ((PlayerViewModel) downloadSelectFragment.getMViewModel()).showSelection.setValue(Boolean.FALSE);
    }
}
