package app.main.support;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvovel.base.BaseApp;
import com.permissionx.guolindev.dialog.DefaultDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class ApkUpdater {
    public ProgressBar progressBar;
    public TextView progressText;
    public DownloadTask downloadTask = null;
    public Activity activity;
    public int totalLength;
    public int lastPercent = 0;

    public class DownloadTask extends AsyncTask<String, Integer, Integer> {
        public File apkFile = null;
        public File apkDir = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(15 * 1000);
                InputStream inputStream = urlConnection.getInputStream();
                int contentLength = urlConnection.getContentLength();
                totalLength = contentLength;
                progressBar.setMax(contentLength);
                String filePath = new ContextWrapper(BaseApp.instance).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "fn/apk" + "/";
                apkDir = new File(filePath);
                if (!apkDir.exists())
                    apkDir.mkdirs();
                apkFile = new File(apkDir.getPath(), "fn" + ".apk");

                if (apkFile.exists())
                    apkFile.delete();

                try {
                    Runtime.getRuntime().exec("chmod 705 " + apkDir.getPath());
                    Runtime.getRuntime().exec("chmod 604 " + apkFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                byte[] data = new byte[1024];
                int total = 0;
                int count = 0;
                FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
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
            }
            return 0;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
            progressBar.setProgress(values[0]);
            double current = progressBar.getProgress();
            int processPercent = (int) (current / totalLength * 100);
            if (processPercent > lastPercent) {
                lastPercent = processPercent;
                progressText.setText("更新至" + (lastPercent) + "%");
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 0) {
                g.l.a.a.a.e_2 installer = g.l.a.a.a.e_2.a;
                Activity currentActivity = activity;
                File apk = apkFile;
                if (currentActivity == null) {
                    g.f.a.b.h_2.a("installApk: activity is null!");
                } else if (apk != null && apk.exists()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 26) {
                        boolean canOpenSettings;
                        try {
                            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                            intent.setData(Uri.parse("package:" + currentActivity.getPackageName()));
                            canOpenSettings = intent.resolveActivity(currentActivity.getPackageManager()) != null;
                        } catch (RuntimeException e) {
                            canOpenSettings = false;
                        }
                        // the install-unknown-apps permission has to be granted before installing
                        if (canOpenSettings && !currentActivity.getPackageManager().canRequestPackageInstalls()) {
                            if (currentActivity instanceof FragmentActivity) {
                                FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
                                String[] requested = {"android.permission.REQUEST_INSTALL_PACKAGES"};
                                List<String> permissions = (List<String>) kotlin.collections.CollectionsKt.p(Arrays.copyOf(requested, 1));
                                LinkedHashSet<String> normalPermissions = new LinkedHashSet<>();
                                LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();
                                int targetSdkVersion = fragmentActivity.getApplicationInfo().targetSdkVersion;
                                for (String permission : permissions) {
                                    if (g.p.a.a.b_2.a.contains(permission)) {
                                        specialPermissions.add(permission);
                                        continue;
                                    }
                                    normalPermissions.add(permission);
                                }
                                if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                                        && (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)) {
                                    specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                                    normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                                }
                                g.p.a.b.o_2 builder = new g.p.a.b.o_2(fragmentActivity, null, normalPermissions, specialPermissions);
                                builder.q = new g.l.a.a.a.d_2("您必须同意 '应用内安装其他应用' 权限才能完成升级", "确认", "取消");
                                builder.p = new g.l.a.a.a.a(currentActivity, apk);
                                builder.e = builder.getActivity().getRequestedOrientation();
                                // keep the orientation fixed while the permission request runs
                                int orientation = builder.getActivity().getResources().getConfiguration().orientation;
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    builder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    builder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                }
                                g.p.a.b.s firstTask = new g.p.a.b.s(builder);
                                g.p.a.b.k_2 secondTask = new g.p.a.b.p_2(builder);
                                firstTask.b = secondTask;
                                g.p.a.b.k_2 thirdTask = new g.p.a.b.t(builder);
                                secondTask.b = thirdTask;
                                g.p.a.b.k_2 fourthTask = new g.p.a.b.u(builder);
                                thirdTask.b = fourthTask;
                                g.p.a.b.k_2 fifthTask = new g.p.a.b.r(builder);
                                fourthTask.b = fifthTask;
                                g.p.a.b.q lastTask = new g.p.a.b.q(builder);
                                fifthTask.b = lastTask;
                                firstTask.request();
                                return;
                            }
                            DefaultDialog dialog = new DefaultDialog(currentActivity,
                                    g.m.a.c.u.h_2.s1("android.permission.REQUEST_INSTALL_PACKAGES"),
                                    "您必须同意 '应用内安装其他应用' 权限才能完成升级",
                                    "确认", "取消", -1, -1);
                            dialog.show();
                            View positiveButton = dialog.getPositiveButton();
                            positiveButton.setOnClickListener(new g.l.a.a.a.b_2(dialog, currentActivity, apk));
                            View negativeButton = dialog.getNegativeButton();
                            if (negativeButton == null) {
                                return;
                            }
                            negativeButton.setOnClickListener(new g.l.a.a.a.c_2(dialog));
                            return;
                        }
                    }
                    installer.a(currentActivity, apk);
                } else {
                    g.f.a.b.h_2.a("installApk: install failed, apk file == null or it's not exists");
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

        }
    }

    public ApkUpdater(Activity activity) {
        this.activity = activity;
    }

}
