/*
 * Switches the live screen to tab 2, using recentLives as its cache. A repeat tap on tab 2 is
 * ignored, and an empty cache leads to a fresh getLives(2) request.
 */
package app.live.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import cn.zalvora.main.page.main.live.LiveFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTabTwoClickListener implements View.OnClickListener {

    @NonNull public final LiveFragment fragment;

    public  LiveTabTwoClickListener(@NonNull LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveFragment fragment = this.fragment;
        int currentType = LiveFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.currentType != 2) {
            fragment.currentType = 2;
            fragment.updateTabStyle();
            if (fragment.recentLives.isEmpty()) {
                // The list is cleared and the adapter notified before the request, so the screen
                // shows nothing until the observer delivers tab 2's data.
                fragment.likeList.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.getMViewModel().getLives(fragment.currentType);
            } else {
                fragment.likeList.clear();
                fragment.likeList.addAll(fragment.recentLives);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
