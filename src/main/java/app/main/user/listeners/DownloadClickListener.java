/*
 * Opens the all-downloads page on click, but only when both external storage read and write
 * permissions are granted. Otherwise it asks the user fragment to start its permission flow.
 */
package app.main.user.listeners;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

import cn.zalvora.main.page.main.user.UserFragment;

import com.zalvora.video.download.AllDownloadActivity;
import com.welvovel.base.ui.AbsFragment;

public final class DownloadClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        AbsFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // Both permissions are checked together, so if either is missing the page stays closed on
        // this click.
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            AllDownloadActivity.start(userFragment.getMContext());
        } else {
            userFragment.initPermission();
        }
    }

    public DownloadClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
