package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * VIP button on the detail view. It only sets showEpisodeLive to true, and repeated taps set the
 * same value again.
 */
public final class DetailVipClickListener implements View.OnClickListener {

    public final NewVideoDetailFragment fragment;

    public DetailVipClickListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewVideoDetailFragment newVideoDetailFragment = this.fragment;
        int classInit = NewVideoDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(newVideoDetailFragment, "this$0");
        ((PlayerViewModel) newVideoDetailFragment.getViewModel()).showEpisodeLive.setValue(Boolean.TRUE);
    }
}
