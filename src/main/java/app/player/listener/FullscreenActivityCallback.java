/*
 * Stateless theme callback shared through one INSTANCE; it only adds a window flag as each
 * activity is created.
 */
package app.player.listener;

import android.app.Activity;
import android.view.WindowManager;
import com.blankj.utilcode.util.PermissionUtils;

// Makes the window of the given activity fullscreen
public final class FullscreenActivityCallback implements PermissionUtils.ThemeCallback {
    public static final FullscreenActivityCallback INSTANCE = new FullscreenActivityCallback();

    @Override
    public final void onActivityCreate(Activity activity) {
        // addFlags keeps any flags already set on the window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
