/*
 * Download button handler for UpdateDialog. If the storage read and write permissions are already
 * granted, it hides the update buttons, shows a progress bar and text, and starts an ApkUpdater
 * download of the bean's url2. Otherwise it requests the dialog's permission list through
 * PermissionUtils, with a full-screen theme and a PermissionCallback bound to the same dialog.
 */
package app.main.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zalvora.main.R;

import java.util.Arrays;

import com.blankj.utilcode.util.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 下载点击
 */
public final class DownloadClickListener implements View.OnClickListener {

    public final UpdateDialog dialog;

    public DownloadClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UpdateDialog updateDialog = this.dialog;
        Intrinsics.checkNotNullParameter(updateDialog, "this$0");
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((TextView) updateDialog.findViewById(R.id.tv_progress)).setVisibility(View.VISIBLE);
            ((ProgressBar) updateDialog.findViewById(R.id.pb_download)).setVisibility(View.VISIBLE);
            ((TextView) updateDialog.findViewById(R.id.tvAppUpdate)).setVisibility(View.GONE);
            ((TextView) updateDialog.findViewById(R.id.tvUpdate)).setVisibility(View.GONE);
            ApkUpdater apkUpdater = new ApkUpdater(updateDialog.getActivity());
            String url = updateDialog.updateBean.getUrl2();
            ProgressBar progressBar = (ProgressBar) updateDialog.findViewById(R.id.pb_download);
            TextView progressText = (TextView) updateDialog.findViewById(R.id.tv_progress);
            // The task is an inner instance of this updater and reads that updater's fields.
            ApkUpdater.DownloadTask task = apkUpdater.new DownloadTask();
            apkUpdater.downloadTask = task;
            // The task reads the bar and the text from its first progress on: set before it starts.
            apkUpdater.progressBar = progressBar;
            apkUpdater.progressText = progressText;
            // Resets the bar so each new download starts from zero.
            progressBar.setProgress(0);
            task.execute(url);
            return;
        }
        String[] strArr = updateDialog.permissions;
        // A copy of the array is passed, so the request cannot alter the dialog's own permissions
        // array.
        PermissionUtils.permission(Arrays.copyOf(strArr, strArr.length))
                .callback(new PermissionCallback(updateDialog))
                .theme(FullscreenCallback.INSTANCE)
                .request();
    }
}
