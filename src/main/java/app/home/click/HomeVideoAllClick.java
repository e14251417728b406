/*
 * Opens the all-videos screen with three empty strings and the home fragment's current tab name,
 * then closes the play-history bar.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.home.HomeFragment;
import cn.zalvora.main.page.videos.VideoAllActivity;

public final class HomeVideoAllClick implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeVideoAllClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        // The first argument is empty, where HomeType1Click and HomeType2Click pass a label's text
        // instead.
        VideoAllActivity.start(homeFragment.getMContext(), "", "", "", homeFragment.currentTabName);
        homeFragment.getMViewModel().closeConPlayHis();
    }
}
