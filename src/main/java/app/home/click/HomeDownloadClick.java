/*
 * Opens the all-downloads screen from the home fragment and closes the play-history bar. Unlike
 * HomeChildDownloadClick, it checks no storage permission first.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.home.HomeFragment;

import com.zalvora.video.download.AllDownloadActivity;

public final class HomeDownloadClick implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeDownloadClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        AllDownloadActivity.start(homeFragment.getMContext());
        homeFragment.getMViewModel().closeConPlayHis();
    }
}
