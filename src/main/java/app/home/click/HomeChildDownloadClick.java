/*
 * Click handler on a home child page for the download screen. With both storage read and write
 * permissions granted, it opens the screen and closes the play-history bar. Otherwise it only
 * starts the fragment's own permission flow.
 */
package app.home.click;

import com.blankj.utilcode.util.PermissionUtils;

import android.view.View;

import cn.zalvora.main.page.main.home.HomeChildFragment;

import com.zalvora.video.download.AllDownloadActivity;

public final class HomeChildDownloadClick implements View.OnClickListener {
    public final HomeChildFragment fragment;

    @Override
    public final void onClick(View it) {
        HomeChildFragment homeChildFragment = this.fragment;
        int defaultIndex = HomeChildFragment.DEFAULT_INDEX;
        // isGranted is true only when every listed permission is held.
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            AllDownloadActivity.start(homeChildFragment.getMContext());
            homeChildFragment.getMViewModel().closeConPlayHis();
            // Returning here keeps initPermission from also running after the screen has opened.
            return;
        }
        homeChildFragment.initPermission();
    }

    public HomeChildDownloadClick(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }
}
