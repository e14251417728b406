/*
 * Click handler on the player activity that opens a PlaySourceDialogPortrait. The choice comes
 * back through a PlayIndexCallbackImpl bound to the same activity.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlaySourceDialogPortrait;
import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadSourceSelectListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public DownloadSourceSelectListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerActivity playerActivity = this.activity;
        int classInit = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        // The activity itself is the dialog's context, and the starting index is read from
        // unusedIndexLive through StringHelper.requireLiveValue before being unboxed to an int.
        PlaySourceDialogPortrait playSourceDialogPortrait = new PlaySourceDialogPortrait(playerActivity, ((Number) StringHelper.requireLiveValue(((PlayerViewModel) playerActivity.getMViewModel()).unusedIndexLive, "mViewModel.mDownloadSourceId.value!!")).intValue(), ((PlayerViewModel) playerActivity.getMViewModel()).getPlayFromList(), new PlayIndexCallbackImpl(playerActivity));
        playSourceDialogPortrait.show();
    }
}
