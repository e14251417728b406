/*
 * Connects an XXPermissions overlay request back to the caller's success function. onGranted runs
 * the stored function. onDenied shows a short toast through the application instance, with a
 * permanent-denial message when never is true and a generic failure message otherwise.
 */
package com.welvovel.base.ui;

import android.widget.Toast;

import com.welvovel.base.BaseApp;

import com.hjq.permissions.OnPermissionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PictureOverlayPermissionCallback implements OnPermissionCallback {

    public final Function0<Unit> permissionSuccess;

    public PictureOverlayPermissionCallback(@NotNull Function0<Unit> permissionSuccess) {
        this.permissionSuccess = permissionSuccess;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onGranted(@NotNull List<String> list, boolean all) {
        Intrinsics.checkNotNullParameter(list, "granted");
        // Runs on any grant; the all flag is not checked, so a partial grant also counts.
        this.permissionSuccess.invoke();
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onDenied(@NotNull List<String> list, boolean never) {
        Intrinsics.checkNotNullParameter(list, "denied");
        // Length 0 is Toast.LENGTH_SHORT, and the application context lets the toast appear
        // without the requesting activity.
        String str = never ? "被永久拒绝授权，请手动授予权限" : "获取权限失败";
        Intrinsics.checkNotNullParameter(str, "message");
        Toast.makeText(BaseApp.getInstance(), str, 0).show();
    }
}
