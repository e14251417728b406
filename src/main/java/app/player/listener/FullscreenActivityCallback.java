package app.player.listener;

import android.app.Activity;
import android.view.WindowManager;

// Makes the window of the given activity fullscreen
public final class FullscreenActivityCallback implements g.f.a.b.i_2.d_2 {
    /**
     * The class holds no state, so one shared instance serves every activity.
     */
    public static final FullscreenActivityCallback INSTANCE = new FullscreenActivityCallback();

    @Override
    public final void a(Activity activity) {
        // This only adds the fullscreen flag. It is never cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
