/*
 * Theme callback for PermissionUtils, passed by PermissionHelper, that changes the permission
 * activity's window as soon as the activity is created.
 */
package app.util2;

import android.app.Activity;

public final class WindowFlagSetter implements com.blankj.utilcode.util.PermissionUtils.ThemeCallback {
    /**
     * Stateless shared instance; every request passes this same object.
     */
    public static final WindowFlagSetter INSTANCE = new WindowFlagSetter();

    @Override
    public final void onActivityCreate(Activity it) {
        // fullscreen
        it.getWindow().addFlags(1024);
    }
}
