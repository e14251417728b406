// Stand-in for XXPermissions (com.hjq.permissions): the headless fragment that runs one request.
// It asks Android for the runtime permissions not yet held, then, when SYSTEM_ALERT_WINDOW is asked
// for and not held, opens the system's overlay settings page for this app. When the user is back it
// sorts the permissions into granted and denied, removes itself and tells the callback.
package com.hjq.permissions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_RUNTIME = 1;
    private static final int REQUEST_OVERLAY = 2;

    private List<String> permissions;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system brought back after the activity was recreated has lost its request.
        if (callback == null) {
            remove();
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions)
            if (!Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                    && !XXPermissions.isGranted(requireContext(), permission))
                runtime.add(permission);
        if (runtime.isEmpty())
            requestOverlayOrFinish();
        else
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME)
            requestOverlayOrFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OVERLAY)
            finish();
    }

    private void requestOverlayOrFinish() {
        if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
                && !XXPermissions.isGranted(requireContext(), Manifest.permission.SYSTEM_ALERT_WINDOW))
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName())), REQUEST_OVERLAY);
        else
            finish();
    }

    private void finish() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // After a request, a denied runtime permission with no rationale to show is denied
                // for good ("don't ask again").
                if (!Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                        && !shouldShowRequestPermissionRationale(permission))
                    never = true;
            }
        }
        OnPermissionCallback callback = this.callback;
        remove();
        if (!granted.isEmpty())
            callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty())
            callback.onDenied(denied, never);
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
