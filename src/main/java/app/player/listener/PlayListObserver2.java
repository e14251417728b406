/*
 * Rebuilds the episode list in the play list fragment each time the observed value changes. It
 * marks the playing episode by copying the nid of playList at playIndex into the adapter's
 * currentNid. It then refills the fragment's urlList with a reversed copy of the view model's
 * playList. Finally it hands the adapter either that copy or the original list, depending on
 * reversed.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayListFragment;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.bean.VodBean;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class PlayListObserver2 implements Observer {
    public final PlayListFragment fragment;

    public PlayListObserver2(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayListFragment playListFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int defaultIndex = PlayListFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playListFragment, "this$0");
        // playIndex must lie inside playList. With 10 episodes, index 9 works and index 10 throws
        // IndexOutOfBoundsException.
        playListFragment.getAdapter().currentNid = ((VodBean.UrlBean) ((PlayerViewModel) playListFragment.getMViewModel()).getPlayList().get(((PlayerViewModel) playListFragment.getMViewModel()).playIndex)).getNid();
        // urlList is cleared before the refill so repeated emissions do not stack copies. With 5
        // episodes it holds exactly 5 entries after each call.
        playListFragment.urlList.clear();
        playListFragment.urlList.addAll(((PlayerViewModel) playListFragment.getMViewModel()).getPlayList());
        Collections.reverse(playListFragment.urlList);
        // reversed selects the reversed copy. Otherwise the list is shown in the view model's own
        // order. The emitted Boolean is not read.
        if (playListFragment.reversed) {
            playListFragment.getAdapter().setNewData(playListFragment.urlList);
        } else {
            playListFragment.getAdapter().setNewData(((PlayerViewModel) playListFragment.getMViewModel()).getPlayList());
        }
    }
}
