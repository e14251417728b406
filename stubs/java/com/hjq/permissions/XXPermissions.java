// Stand-in for XXPermissions (com.hjq.permissions): checks and requests permissions through
// Android's permission API. isGranted asks ContextCompat.checkSelfPermission (the overlay
// permission, SYSTEM_ALERT_WINDOW, asks Settings.canDrawOverlays); request hands on to a headless
// PermissionFragment in the activity, which answers the callback on the main thread.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /** context must be a FragmentActivity for request. */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** True when every permission of every group is held. */
    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups)
            for (String permission : group)
                if (!isGranted(context, permission))
                    return false;
        return true;
    }

    static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission))
            return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Adds one or more groups of permissions to the request. */
    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups)
            for (String permission : group)
                if (!permissions.contains(permission))
                    permissions.add(permission);
        return this;
    }

    /** Starts the request; the callback hears the result once the user has answered. */
    public void request(OnPermissionCallback callback) {
        PermissionFragment.request((FragmentActivity) context, new ArrayList<>(permissions), callback);
    }
}
