/*
 * Item click handler for the play list of a PlayListFragment. It works out which play list entry
 * was tapped and asks the view model to play it, unless that entry is already the one playing. The
 * adapter's currentNid marks the playing entry. The fragment's reversed flag decides how adapter
 * positions map onto the view model's play list.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayListFragment;
import com.zalvora.video.PlayerViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.VodBean;

import kotlin.jvm.internal.Intrinsics;

public final class PlayListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlayListFragment fragment;

    public final PlayListFragment.SelectionAdapter adapter;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PlayListFragment this$0 = this.fragment;
        PlayListFragment.SelectionAdapter this_apply = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // When the list is shown reversed, map the position back to the play list index
        if (this$0.reversed) {
            // In reversed order the tapped entry is read from urlList at the same position, and
            // its nid is compared with the playing one.
            if ((this_apply).currentNid != (this$0.urlList.get(position)).getNid()) {
                PlayListFragment this_$this_apply = this$0;
                // Example: with 10 entries, position 0 maps to index 10 - 0 - 1 = 9 and position 9
                // maps to 0; true is passed through to playUrlAt.
                this_$this_apply.getMViewModel().playUrlAt(((PlayerViewModel) this$0.getMViewModel()).getPlayList().size() - position - 1, true);
            }
        } else if ((this_apply).currentNid != ((VodBean.UrlBean) ((PlayerViewModel) this$0.getMViewModel()).getPlayList().get(position)).getNid()) {
            // In normal order the adapter position is used directly as the play list index.
            this$0.getMViewModel().playUrlAt(position, true);
        }
    }

    public PlayListItemClickListener(PlayListFragment fragment, PlayListFragment.SelectionAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
