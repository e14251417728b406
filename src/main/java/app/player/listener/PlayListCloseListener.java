package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayListFragment;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.ui.BaseVmFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the play list by setting showEpisodeLive to false. Observers of that LiveData do the
 * actual hiding.
 */
public final class PlayListCloseListener implements View.OnClickListener {
    public final PlayListFragment fragment;

    public PlayListCloseListener(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseVmFragment playListFragment = this.fragment;
        int defaultIndex = PlayListFragment.DEFAULT_INDEX;
        // setValue is allowed here because click callbacks arrive on the main thread.
        Intrinsics.checkNotNullParameter(playListFragment, "this$0");
        ((PlayerViewModel) playListFragment.getMViewModel()).showEpisodeLive.setValue(Boolean.FALSE);
    }
}
