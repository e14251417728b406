/*
 * Opens the watch-record screen from the home fragment. If AppConfig.videoHis already exists, the
 * screen opens directly. If storage permission is missing, a request is made with a
 * HomeFragmentRecordPermission callback. Otherwise storage is initialised first and then the
 * screen opens.
 */
package app.home.click;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.home.HomeFragment;
import cn.zalvora.main.page.record.RecordActivity;

import com.welvovel.base.AppConfig;

import app.util2.PermissionHelper;

public final class HomeRecordClick implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRecordClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        // An existing history object skips both the permission check and the storage setup.
        if (AppConfig.videoHis != null) {
            homeFragment.startActivity(new Intent(homeFragment.getMContext(), RecordActivity.class));
        } else if (!PermissionHelper.hasStoragePermissions()) {
            // This branch returns without opening RecordActivity. Whatever happens next depends on
            // the callback once the user answers.
            PermissionHelper.requestStoragePermissions(new HomeFragmentRecordPermission(homeFragment));
        } else {
            // The watch history is opened before RecordActivity starts.
            AppConfig.initStorage();
            homeFragment.startActivity(new Intent(homeFragment.getMContext(), RecordActivity.class));
        }
        // The history bar is closed in all three branches, including the permission branch before
        // the user has answered.
        homeFragment.getMViewModel().closeConPlayHis();
    }
}
