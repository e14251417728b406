/*
 * Stateless shared theme hook for PermissionUtils: every permission activity it is given is
 * switched to full screen as it is created.
 */
package app.main.support;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;

public final class FullscreenCallback implements PermissionUtils.ThemeCallback {
    public static final FullscreenCallback INSTANCE = new FullscreenCallback();

    @Override
    public final void onActivityCreate(Activity activity) {
        int i2 = UpdateDialog.FLAG_NONE;
        // 全屏显示
        activity.getWindow().addFlags(1024);
    }
}
