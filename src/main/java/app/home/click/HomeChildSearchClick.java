/*
 * Opens the search screen from a home child page with type argument 1 and an empty keyword, then
 * closes the play-history bar.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.home.HomeChildFragment;
import cn.zalvora.main.page.search.SearchActivity;

public final class HomeChildSearchClick implements View.OnClickListener {
    public final HomeChildFragment fragment;

    @Override
    public final void onClick(View it) {
        HomeChildFragment homeChildFragment = this.fragment;
        int defaultIndex = HomeChildFragment.DEFAULT_INDEX;
        // The argument is fixed at 1, the same value HomeSearchClick passes for tabs other than
        // its two named ones.
        SearchActivity.Companion.start(homeChildFragment.getMContext(), 1, "");
        homeChildFragment.getMViewModel().closeConPlayHis();
    }

    public HomeChildSearchClick(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }
}
