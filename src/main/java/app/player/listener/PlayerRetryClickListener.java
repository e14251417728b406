/*
 * Click handler that calls getVideoDetail(false) on the detail fragment's PlayerViewModel to
 * request the video detail again.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerRetryClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    public PlayerRetryClickListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is held as its BaseRefreshFragment supertype; the cast of getViewModel's
        // result to PlayerViewModel throws ClassCastException if the view model is of another
        // type.
        BaseRefreshFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((PlayerViewModel) fragment.getViewModel()).getVideoDetail(false);
    }
}
