/*
 * Reacts to an observed Integer from MainViewModel: only the value 1, with an update bean present,
 * can lead to a dialog. If the bean's package differs from this app's, installed apps are scanned
 * for one whose label equals app_name. A match shows UpdateToNewAppDialog; otherwise pendingPopup
 * is set on the activity and the normal path follows, which shows UpdateDialog unless is_dialog is
 * 0. Any Throwable is rethrown unchanged.
 */
package app.main.support;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.util2.AppInfoHelper;
import cn.zalvora.main.page.main.MainActivity;
import cn.zalvora.main.page.main.MainViewModel;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AppUpdateBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * 观察处理
 */
public final class UpdateObserver implements Observer {

    public final MainViewModel viewModel;

    public final MainActivity activity;

    public UpdateObserver(MainViewModel viewModel, MainActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        try {
            MainViewModel viewModel = this.viewModel;
            final MainActivity activity = this.activity;
            // A non-Integer value throws ClassCastException here, and the catch rethrows it as is.
            Integer valueOf = (Integer) obj;
            int i2 = MainActivity.defaultTabIndex;
            Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (valueOf == null || valueOf.intValue() != 1) {
                return;
            }
            if (viewModel.appUpdate.getValue() == null) {
                return;
            }
            Dialog dialog;
            // Breaking out of this labeled block with dialog already set skips the is_dialog check
            // and goes straight to show.
            showDialog:
            {
                if (!BaseApp.getInstance().getPackageName().equals(viewModel.appUpdate.getValue() == null ? null : viewModel.appUpdate.getValue().getApp_package())) {
                    // The renamed app is found by its name (app_name), as the launcher shows it.
                    String appName = viewModel.appUpdate.getValue() == null ? null : viewModel.appUpdate.getValue().getApp_name();
                    String targetPackageName = AppInfoHelper.APP_NAME;
                    PackageManager packageManager = activity.getPackageManager();
                    boolean installed = false;
                    // 查找已安装应用中名称与之相同的应用
                    for (PackageInfo info : packageManager.getInstalledPackages(0)) {
                        // getApplicationInfo can throw the checked NameNotFoundException, which
                        // the outer catch passes through sneakyThrow. The first app whose label
                        // equals app_name ends the scan.
                        String label = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(info.packageName, 0));
                        if (!TextUtils.isEmpty(label) && label.equals(appName)) {
                            installed = true;
                            break;
                        }
                    }
                    if (installed) {
                        // The bean is read again through the activity's own view model, not the
                        // captured viewModel.
                        dialog = new UpdateToNewAppDialog(activity, ((MainViewModel) activity.getMViewModel()).appUpdate.getValue());
                        break showDialog;
                    }
                    activity.pendingPopup = true;
                }
                AppUpdateBean value = viewModel.appUpdate.getValue();
                Intrinsics.checkNotNull(value);
                // Reached when the packages match or no matching label was found; in both cases
                // is_dialog 0 suppresses the dialog.
                if (value.is_dialog() == 0) {
                    return;
                }
                AppUpdateBean appInfo = viewModel.appUpdate.getValue();
                Intrinsics.checkNotNullExpressionValue(appInfo, "appUnDataBean.value!!");
                dialog = new UpdateDialog(activity, appInfo);
            }
            dialog.show();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
