/*
 * Opens the record page on click, first making sure storage-backed state exists. While
 * AppConfig.videoHis is null, storage permission is required and initStorage runs before
 * navigation.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.record.RecordActivity;

import com.welvovel.base.AppConfig;

import app.util2.PermissionHelper;

public final class RecordClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        AppConfig appConfig = AppConfig.INSTANCE;
        // Initialize lazily; without the permission, request it instead of opening the page.
        if (AppConfig.videoHis == null) {
            if (!PermissionHelper.hasStoragePermissions()) {
                userFragment.initPermission();
                return;
            }
            // This line runs only when storage permission is held. When videoHis is already set,
            // both the permission check and this call are skipped.
            appConfig.initStorage();
        }
        // False is passed here, unlike the collect and feedback listeners, which pass true.
        userFragment.openPage(RecordActivity.class, false);
    }

    public RecordClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
