/*
 * LiveData observer that reloads a discussion fragment's data: every emission, whatever its
 * Boolean value, calls refresh() on the fragment's view model.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.VideoDiscussFragment;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DiscussRefreshObserver implements Observer {
    public final VideoDiscussFragment fragment;

    @Override
    public final void onChanged(Object value) {
        // The fragment is held as its BaseRefreshFragment supertype, so getViewModel() is cast
        // back to PlayerViewModel; any other view model type throws ClassCastException here.
        BaseRefreshFragment this$0 = this.fragment;
        Boolean bool = (Boolean) value;
        int defaultIndex = VideoDiscussFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((PlayerViewModel) this$0.getViewModel()).refresh();
    }

    public DiscussRefreshObserver(VideoDiscussFragment fragment) {
        this.fragment = fragment;
    }
}
