package app.home.click;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.home.HomeChildFragment;
import cn.zalvora.main.page.record.RecordActivity;

import com.welvovel.base.AppConfig;

import app.util2.PermissionHelper;

/**
 * Opens the record screen from a home child page. When the watch history is not open yet, it first
 * goes through the storage permission check.
 */
public final class HomeChildRecordClick implements View.OnClickListener {
    public final HomeChildFragment fragment;

    @Override
    public final void onClick(View it) {
        HomeChildFragment homeChildFragment = this.fragment;
        int defaultIndex = HomeChildFragment.DEFAULT_INDEX;
        if (AppConfig.videoHis != null) {
            homeChildFragment.startActivity(new Intent(homeChildFragment.getMContext(), RecordActivity.class));
        } else if (!PermissionHelper.hasStoragePermissions()) {
            // Without storage permission nothing opens here, and the callback passed in takes
            // over.
            PermissionHelper.requestStoragePermissions(new HomeChildRecordPermission(homeChildFragment));
        } else {
            // The watch history is opened before RecordActivity starts.
            AppConfig.initStorage();
            homeChildFragment.startActivity(new Intent(homeChildFragment.getMContext(), RecordActivity.class));
        }
    }

    public HomeChildRecordClick(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }
}
