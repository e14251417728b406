/*
 * Opens the search screen with a type argument chosen from the home fragment's current tab name,
 * then closes the play-history bar.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.home.HomeFragment;
import cn.zalvora.main.page.search.SearchActivity;

public final class HomeSearchClick implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeSearchClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        // "小说" maps to 2 and "漫画" maps to 3. Any other tab name, including "推荐", falls through to
        // 1.
        if (homeFragment.currentTabName.equals("小说")) {
            SearchActivity.Companion.start(homeFragment.getMContext(), 2, "");
        } else if (homeFragment.currentTabName.equals("漫画")) {
            SearchActivity.Companion.start(homeFragment.getMContext(), 3, "");
        } else {
            SearchActivity.Companion.start(homeFragment.getMContext(), 1, "");
        }
        homeFragment.getMViewModel().closeConPlayHis();
    }
}
