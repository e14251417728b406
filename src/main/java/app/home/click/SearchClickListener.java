/*
 * Click handler that opens SearchActivity from the fragment's context with the arguments 1 and an
 * empty string.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.home.HomeChild2Fragment;
import cn.zalvora.main.page.search.SearchActivity;

import com.welvovel.base.ui.AbsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener {
    public final HomeChild2Fragment fragment;

    public SearchClickListener(HomeChild2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AbsFragment homeChild2Fragment = this.fragment;
        int i = HomeChild2Fragment.startIndex;
        Intrinsics.checkNotNullParameter(homeChild2Fragment, "this$0");
        SearchActivity.Companion companion = SearchActivity.Companion;
        // Every click passes the same arguments; apart from the fragment's context, nothing from
        // the clicked view or the fragment's state goes into the launch.
        companion.start(homeChild2Fragment.getMContext(), 1, "");
    }
}
