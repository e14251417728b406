/*
 * Observer that adds a PlayListFragment to the player activity's detail container, or removes it,
 * as a Boolean flag changes. The activity's playListFragment field is the shared state: it is
 * non-null exactly while this observer has a fragment added. Updates that arrive once the activity
 * is finishing are ignored.
 */
package app.player.listener;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.zalvora.video.PlayListFragment;
import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PlayListVisibilityObserver implements Observer {

    public final PlayerActivity activity;

    public PlayListVisibilityObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayerActivity playerActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int classInit = PlayerActivity.DEFAULT_INDEX;
        // The boolean returned by this helper decides between adding and removing below.
        boolean checkNonNull = StringHelper.checkNonNull(playerActivity, "this$0", bool, "it");
        // No fragment transaction is started while the activity is finishing.
        if (playerActivity.isFinishing()) {
            return;
        }
        if (checkNonNull) {
            // Because of this null check, repeated true values add no second fragment.
            if (playerActivity.playListFragment == null) {
                playerActivity.playListFragment = new PlayListFragment();
                FragmentTransaction beginTransaction = playerActivity.getSupportFragmentManager().beginTransaction();
                int containerId = R.id.fl_detail_container;
                PlayListFragment playListFragment = playerActivity.playListFragment;
                Intrinsics.checkNotNull(playListFragment);
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state, where commit() would throw IllegalStateException.
                beginTransaction.add(containerId, playListFragment).commitAllowingStateLoss();
            }
        } else if (playerActivity.playListFragment != null) {
            FragmentTransaction beginTransaction2 = playerActivity.getSupportFragmentManager().beginTransaction();
            PlayListFragment playListFragment2 = playerActivity.playListFragment;
            Intrinsics.checkNotNull(playListFragment2);
            beginTransaction2.remove(playListFragment2).commitAllowingStateLoss();
            // Clearing the reference lets a later true value create and add a fresh fragment.
            playerActivity.playListFragment = null;
        }
    }
}
