/*
 * Handles the external storage read and write permissions through PermissionUtils.
 * requestStoragePermissions starts a request and reports the result through a PermissionCallback,
 * while hasStoragePermissions checks the current grant. showSettingsDialog shows a centered dialog
 * whose button opens the app's settings. The result of a request arrives later, through the
 * callback, not as a return value.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.welvovel.base.R;

import com.blankj.utilcode.util.PermissionUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {
    /**
     * Public and not final, so changing it changes which permissions are requested. The checks
     * below use literal names and do not read it.
     */
    public static String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final void requestStoragePermissions(final PermissionCallback mCallback) {
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        // PermissionUtils receives a copy, so later changes to PERMISSIONS do not affect a request
        // already built.
        PermissionUtils permissionChecker = PermissionUtils.permission((String[]) Arrays.copyOf(PERMISSIONS, PERMISSIONS.length));
        permissionChecker.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> list) {
                Intrinsics.checkNotNullParameter(list, "list");
                // The granted list is not inspected; this handler always reports success.
                mCallback.onGranted();
            }

            @Override
            @RequiresApi(api = 23)
            public void onDenied(List<String> list, List<String> list1) {
                Intrinsics.checkNotNullParameter(list, "list");
                Intrinsics.checkNotNullParameter(list1, "list1");
                // Both lists are checked together; when both are empty, neither onDenied nor onGranted is called.
                List<String> refused = new ArrayList<>(list);
                refused.addAll(list1);
                if (refused.size() > 0) {
                    // a storage permission among the refused ones counts as denied
                    boolean storageDenied = false;
                    int size = refused.size();
                    // Example: refused [CAMERA] leaves storageDenied false and reports onGranted,
                    // while refused [WRITE_EXTERNAL_STORAGE] reports onDenied. The loop keeps
                    // scanning after a match, which does not change the result.
                    for (int i = 0; i < size; i++) {
                        if (refused.get(i).equals("android.permission.READ_EXTERNAL_STORAGE")
                                || refused.get(i).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            storageDenied = true;
                        }
                    }
                    if (storageDenied) {
                        mCallback.onDenied();
                    } else {
                        mCallback.onGranted();
                    }
                }
            }
        });
        // Both handlers are assigned before request() is called.
        permissionChecker.theme(WindowFlagSetter.INSTANCE);
        // Starts the request; the handlers above run later.
        permissionChecker.request();
    }

    public static final boolean hasStoragePermissions() {
        // True only when both storage permissions are granted.
        return PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static final void showSettingsDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The CenterDialogStyle theme is applied from the start, before the window attributes
        // below are adjusted.
        Dialog dialog = new Dialog(context, R.style.CenterDialogStyle);
        View viewInflate = View.inflate(context, R.layout.dialog_permission, null);
        // OpenSettingsListener does not dismiss this dialog, so it is still open when the user
        // returns from settings.
        viewInflate.findViewById(R.id.setting).setOnClickListener(new OpenSettingsListener(context));
        Window window = dialog.getWindow();
        // With no window, attributes stays null and both size assignments are skipped.
        WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
        if (attributes != null) {
            // The dialog spans the full width, with its height wrapped.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (attributes != null) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // The window is fetched again before each use, so each null check applies only to the call
        // it guards.
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setAttributes(attributes);
        }
        Window window3 = dialog.getWindow();
        if (window3 != null) {
            window3.setGravity(Gravity.CENTER);
        }
        // The window attributes double as the content view's layout params, so the inflated layout
        // takes full width and wraps its height.
        dialog.addContentView(viewInflate, attributes);
        dialog.show();
    }
}
