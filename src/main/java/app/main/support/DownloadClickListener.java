package app.main.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zalvora.main.R;

import java.util.Arrays;

import g.f.a.b.i_2;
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
        if (i_2.c("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((TextView) updateDialog.findViewById(R.id.tv_progress)).setVisibility(View.VISIBLE);
            ((ProgressBar) updateDialog.findViewById(R.id.pb_download)).setVisibility(View.VISIBLE);
            ((TextView) updateDialog.findViewById(R.id.tvAppUpdate)).setVisibility(View.GONE);
            ((TextView) updateDialog.findViewById(R.id.tvUpdate)).setVisibility(View.GONE);
            ApkUpdater apkUpdater = new ApkUpdater(updateDialog.getActivity());
            String url = updateDialog.updateBean.getUrl2();
            ProgressBar progressBar = (ProgressBar) updateDialog.findViewById(R.id.pb_download);
            TextView progressText = (TextView) updateDialog.findViewById(R.id.tv_progress);
            ApkUpdater.DownloadTask task = apkUpdater.new DownloadTask();
            apkUpdater.downloadTask = task;
            task.execute(url);
            apkUpdater.progressBar = progressBar;
            apkUpdater.progressText = progressText;
            progressBar.setProgress(0);
            return;
        }
        String[] strArr = updateDialog.permissions;
        i_2 permissionChecker = new i_2(Arrays.copyOf(strArr, strArr.length));
        permissionChecker.e = new PermissionCallback(updateDialog);
        permissionChecker.f_4 = FullscreenCallback.INSTANCE;
        permissionChecker.e();
    }
}
