/*
 * Switches the live screen to tab 1. It either shows that tab's cached channels at once or empties
 * the list and asks the view model to load them; LiveDataObserver later fills both the cache and
 * the shown list.
 */
package app.live.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import cn.zalvora.main.page.main.live.LiveFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LiveTabOneClickListener implements View.OnClickListener {

    @NonNull public final LiveFragment fragment;

    public  LiveTabOneClickListener(@NonNull LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveFragment fragment = this.fragment;
        int currentType = LiveFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Tapping the tab that is already selected does nothing, so it never triggers a reload.
        if (fragment.currentType != 1) {
            // currentType is set before getLives so that the request passes 1 and the returned
            // list is cached under tab 1.
            fragment.currentType = 1;
            fragment.updateTabStyle();
            // likeList is cleared here, before tab 1's result is requested, so no previous tab's
            // items remain.
            if (fragment.cachedLives.isEmpty()) {
                fragment.likeList.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.getMViewModel().getLives(fragment.currentType);
            }
            else {
                fragment.likeList.clear();
                List list = fragment.cachedLives;
                fragment.likeList.addAll(list);

                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
