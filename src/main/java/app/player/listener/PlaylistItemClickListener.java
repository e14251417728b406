/*
 * Turns a tap on a playlist row into a request to the detail fragment's player view model to play
 * the entry at the tapped position.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final NewVideoDetailFragment fragment;

    /**
     * The fragment is stored without a check, so a null here only fails later, on the first click.
     */
    public PlaylistItemClickListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        BaseRefreshFragment fragment = this.fragment;
        // Throws a NullPointerException if the stored fragment is null, before the view model is
        // read.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((PlayerViewModel) fragment.getViewModel()).playUrlAt(i2, false);
    }
}
