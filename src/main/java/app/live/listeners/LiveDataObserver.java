/*
 * Receives each list of live channels the fragment observes and stores it in LiveFragment's shared
 * state: the cache for the currently selected tab, and likeList, which the adapter displays. The
 * tab click listeners read those caches to decide whether to fetch again.
 */
package app.live.listeners;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.zalvora.main.page.main.live.LiveFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LiveDataObserver implements Observer {

    @NonNull public final LiveFragment fragment;

    public  LiveDataObserver(@NonNull LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveFragment fragment = this.fragment;
        List user = (List) obj;
        int currentType = LiveFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // An empty result leaves likeList, the caches and the adapter untouched. Because an empty
        // result is never cached, the next visit to that tab fetches again.
        if (!user.isEmpty()) {
            // Cache the result under the selected tab
            if (fragment.currentType == 1) {
                fragment.cachedLives.clear();
                // Results are filed under whichever tab is selected when they arrive; a
                // currentType other than 1, 2 or 3 updates only likeList.
                fragment.cachedLives.addAll(user);
            } else if (fragment.currentType == 2) {
                fragment.recentLives.clear();
                fragment.recentLives.addAll(user);
            } else if (fragment.currentType == 3) {
                fragment.pendingLives.clear();
                fragment.pendingLives.addAll(user);
            }

            fragment.likeList.clear();
            fragment.likeList.addAll(user);

            fragment.adapter.notifyDataSetChanged();
        }
    }
}
