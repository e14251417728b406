/*
 * Downloads an APK over HTTP in a background AsyncTask, writes it to a fixed file under the app's
 * external Downloads directory, shows progress on a bar and a percentage label, and then starts
 * installation. The outer object holds the views, the owning activity and progress counters that
 * the nested task reads and writes, so progressBar and progressText must be set before the task
 * runs. On Android 8.0 and above, installation first waits for the install-unknown-apps
 * permission, but only when its settings screen exists and the permission is not yet held.
 */
package app.main.support;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvovel.base.BaseApp;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.dialog.DefaultDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import kotlin.collections.CollectionsKt;

public class ApkUpdater {
    public ProgressBar progressBar;
    public TextView progressText;
    public DownloadTask downloadTask = null;
    public Activity activity;
    /**
     * Holds the server-reported Content-Length, copied in by doInBackground so that
     * onProgressUpdate can turn a byte count into a percentage.
     */
    public int totalLength;
    /**
     * The highest whole percent shown so far. The label is rewritten only when the percent rises,
     * so further chunks within the same percent leave the text alone.
     */
    public int lastPercent = 0;

    public class DownloadTask extends AsyncTask<String, Integer, Integer> {
        public File apkFile = null;
        public File apkDir = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * params[0] is the download URL. Returns 0 when the whole body was copied and 1 on any
         * exception; onPostExecute uses this to choose between installing and showing the failure
         * text.
         */
        @Override
        protected Integer doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(15 * 1000);
                inputStream = urlConnection.getInputStream();
                int contentLength = urlConnection.getContentLength();
                totalLength = contentLength;
                progressBar.setMax(contentLength);
                // The directory is fn/apk under the app's Downloads files directory and is created
                // if absent. The file is always fn.apk, so an earlier download is deleted and
                // replaced.
                String filePath = new ContextWrapper(BaseApp.instance).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "fn/apk" + "/";
                apkDir = new File(filePath);
                if (!apkDir.exists())
                    apkDir.mkdirs();
                apkFile = new File(apkDir.getPath(), "fn" + ".apk");

                if (apkFile.exists())
                    apkFile.delete();

                try {
                    // Permission bits are set by running chmod; a failure here is only printed and
                    // the download continues.
                    Runtime.getRuntime().exec("chmod 705 " + apkDir.getPath());
                    Runtime.getRuntime().exec("chmod 604 " + apkFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                byte[] data = new byte[1024];
                int total = 0;
                int count = 0;
                fileOutputStream = new FileOutputStream(apkFile);
                // Copies in 1024-byte chunks and publishes the running byte total, not a percent;
                // after three full reads the bar receives 3072.
                while ((count = inputStream.read(data)) != -1) {
                    fileOutputStream.write(data, 0, count);
                    total += count;
                    int percent = (total * 100 / contentLength);
                    publishProgress(total);
                }
                inputStream.close();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                } catch (Exception ignored) {
                }
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                } catch (Exception ignored) {
                }
                if (urlConnection != null) urlConnection.disconnect();
            }
            return 0;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
            progressBar.setProgress(values[0]);
            double current = progressBar.getProgress();
            // Percent is the bar's progress over totalLength; for a 2,000,000-byte file at
            // 1,050,624 bytes this gives (int) 52.53 = 52.
            int processPercent = (int) (current / totalLength * 100);
            if (processPercent > lastPercent) {
                lastPercent = processPercent;
                progressText.setText("更新至" + (lastPercent) + "%");
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // A result of 0 means the download finished. Installing also needs a non-null activity
            // and an existing file; otherwise the reason is logged.
            if (result == 0) {
                Activity currentActivity = activity;
                File apk = apkFile;
                if (currentActivity == null) {
                    LogUtils.e("installApk: activity is null!");
                } else if (apk != null && apk.exists()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 26) {
                        boolean canOpenSettings;
                        // If no activity handles the settings action, or resolving it throws, the
                        // permission step is skipped and installApp runs directly.
                        try {
                            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                            intent.setData(Uri.parse("package:" + currentActivity.getPackageName()));
                            canOpenSettings = intent.resolveActivity(currentActivity.getPackageManager()) != null;
                        } catch (RuntimeException e) {
                            canOpenSettings = false;
                        }
                        // the install-unknown-apps permission has to be granted before installing
                        if (canOpenSettings && !currentActivity.getPackageManager().canRequestPackageInstalls()) {
                            // A FragmentActivity can host PermissionX's request flow. Other
                            // activities get a plain dialog whose confirm button dismisses it and
                            // calls installApp.
                            if (currentActivity instanceof FragmentActivity) {
                                // asked through PermissionX, with the reason shown first; granted -> install
                                PermissionX.init((FragmentActivity) currentActivity)
                                        .permissions("android.permission.REQUEST_INSTALL_PACKAGES")
                                        .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "您必须同意 '应用内安装其他应用' 权限才能完成升级", "确认", "取消"))
                                        .request((allGranted, grantedList, deniedList) -> {
                                            if (allGranted) {
                                                AppUtils.installApp(apk);
                                            }
                                        });
                                return;
                            }
                            DefaultDialog dialog = new DefaultDialog(currentActivity,
                                    CollectionsKt.listOf("android.permission.REQUEST_INSTALL_PACKAGES"),
                                    "您必须同意 '应用内安装其他应用' 权限才能完成升级",
                                    "确认", "取消", -1, -1);
                            dialog.show();
                            View positiveButton = dialog.getPositiveButton();
                            positiveButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                AppUtils.installApp(apk);
                            });
                            View negativeButton = dialog.getNegativeButton();
                            // Cancel only dismisses, and it is wired only when the dialog supplies
                            // that button.
                            if (negativeButton == null) {
                                return;
                            }
                            negativeButton.setOnClickListener(v -> dialog.dismiss());
                            return;
                        }
                    }
                    // Reached below API 26, when the settings screen cannot be resolved, or when
                    // the permission is already held.
                    AppUtils.installApp(apk);
                } else {
                    LogUtils.e("installApk: install failed, apk file == null or it's not exists");
                }
            } else {
                LogUtils.e("download failed");
                progressText.setText("更新失败");
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

        }
    }

    /**
     * The activity is used only at install time; if it is null, onPostExecute logs that instead of
     * installing.
     */
    public ApkUpdater(Activity activity) {
        this.activity = activity;
    }

}
