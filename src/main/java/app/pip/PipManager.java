/*
 * A lazily created, process-wide holder for the float window's video view, controller and
 * FloatWindow, plus a tag, a callback and the activity class. The constructor builds these on the
 * application context and registers the video view with VideoViewManager as "pip". hidePip
 * detaches the window and the video view but keeps the player. release tears the player down and
 * clears the saved state.
 */
package app.pip;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.normal.AvVideoView;
import com.welvovel.base.BaseApp;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class PipManager {

    public static PipManager sInstance;

    public AvVideoView videoView;
    public PipController controller;
    public WindowState callback;
    public FloatWindow floatWindow;
    public Class<?> activityClass;
    public Object tag;

    public boolean isShowing;
    public boolean locked;

    public PipManager() {
        videoView = new AvVideoView(BaseApp.instance);
        VideoViewManager.instance().add(videoView, "pip");
        controller = new PipController(BaseApp.instance);
        floatWindow = new FloatWindow(BaseApp.instance, 0, 0);
        activityClass = PlayerActivity.class;
    }

    /**
     * The inner check stops a thread that waited on the lock from building a second instance.
     */
    public static PipManager getInstance() {
        if (sInstance == null) {
            synchronized (PipManager.class) {
                if (sInstance == null) {
                    sInstance = new PipManager();
                }
            }
        }
        return sInstance;
    }

    public void release() {
        // Callers must hide the window and clear locked before release has any effect.
        if (isShowing) {
            return;
        }
        if (locked) {
            return;
        }
        tag = null;
        callback = null;
        removeFromParent(videoView);
        videoView.release();
        videoView.setVideoController(null);
        activityClass = null;
    }

    public void hidePip() {
        if (!isShowing) {
            return;
        }
        // The view is removed only while attached, because removing an unattached view from a
        // WindowManager throws.
        if (floatWindow.windowManager != null && floatWindow.isAttachedToWindow()) {
            floatWindow.windowManager.removeViewImmediate(floatWindow);
        }
        removeFromParent(videoView);
        isShowing = false;
    }

    /**
     * Only FrameLayout parents are handled; a view under any other parent stays where it is.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }
}
