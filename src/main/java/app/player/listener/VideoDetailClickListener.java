/*
 * Makes the player controls visible when a view in the video detail fragment is clicked. It calls
 * setControlsVisible(true) on the fragment's view model, cast to PlayerViewModel. The clicked view
 * is ignored, so several views can share one instance. If the view model is not a PlayerViewModel,
 * the cast throws ClassCastException.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    public VideoDetailClickListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseRefreshFragment newVideoDetailFragment = this.fragment;
        int defaultIndex = NewVideoDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(newVideoDetailFragment, "this$0");
        ((PlayerViewModel) newVideoDetailFragment.getViewModel()).setControlsVisible(true);
    }
}
