/*
 * Click handler in the download picker fragment that opens a PlaySourceDialogPortrait for choosing
 * a play source. The choice comes back through a DownloadSelectListener bound to the same
 * fragment.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.DownloadSelectFragment;
import com.zalvora.video.PlaySourceDialogPortrait;
import com.zalvora.video.PlayerViewModel;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadSourceClickListener implements View.OnClickListener {

    public final DownloadSelectFragment fragment;

    public DownloadSourceClickListener(DownloadSelectFragment downloadSelectFragment) {
        this.fragment = downloadSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadSelectFragment downloadSelectFragment = this.fragment;
        int classInit = DownloadSelectFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(downloadSelectFragment, "this$0");
        // The dialog gets the fragment's context, the current index from unusedIndexLive (read
        // through StringHelper.requireLiveValue and unboxed with intValue), the view model's
        // play-from list, and the listener that receives the choice.
        PlaySourceDialogPortrait playSourceDialogPortrait = new PlaySourceDialogPortrait(downloadSelectFragment.getMContext(), ((Number) StringHelper.requireLiveValue(((PlayerViewModel) downloadSelectFragment.getMViewModel()).unusedIndexLive, "mViewModel.mDownloadSourceId.value!!")).intValue(), ((PlayerViewModel) downloadSelectFragment.getMViewModel()).getPlayFromList(), new DownloadSelectListener(downloadSelectFragment));
        playSourceDialogPortrait.show();
    }
}
