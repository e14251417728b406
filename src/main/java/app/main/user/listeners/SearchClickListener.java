/*
 * Starts the search page on click with the fragment's context, passing 1 and an empty string as
 * arguments.
 */
package app.main.user.listeners;

import android.content.Context;
import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.search.SearchActivity;

import com.welvovel.base.ui.AbsFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        AbsFragment userFragment1 = userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        SearchActivity.Companion companion = SearchActivity.Companion;
        Context mContext = userFragment1.getMContext();
        // If the fragment returns no context, this throws an exception instead of passing null to
        // start.
        kotlin.jvm.internal.Intrinsics.checkNotNull(mContext);
        companion = SearchActivity.Companion;
        companion.start(mContext, 1, "");
    }

    public SearchClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
