/*
 * A draggable overlay window that floats above other apps. The constructor prepares layoutParams
 * as a non-focusable overlay, anchored top-start, 250dp wide at 16:9, for adding this view to
 * windowManager. On ACTION_DOWN, onInterceptTouchEvent records the raw down point and the finger's
 * offset inside the window. Once the finger moves past touch slop, it takes over the gesture.
 * onTouchEvent then moves the window on each ACTION_MOVE so the finger keeps that offset.
 */
package app.pip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalvora.video.R;

import app.common.DisplayUtils;

@SuppressLint("ViewConstructor")
public class FloatWindow extends FrameLayout {

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;
    /**
     * 按下点距离View最左端的偏移
     */
    public int touchOffsetX;
    /**
     * 按下点距离View最顶端的偏移
     */
    public int touchOffsetY;
    /**
     * 手指按下时的位置
     */
    public int downRawX, downRawY;

    public FloatWindow(@NonNull Context context, int touchOffsetX, int touchOffsetY) {
        super(context);
        this.touchOffsetX = touchOffsetX;
        this.touchOffsetY = touchOffsetY;
        setBackgroundResource(R.drawable.shape_float_window_background);
        // A 1dp inset on every side keeps the background drawable visible as a thin frame around
        // the children.
        int padding = DisplayUtils.dp2px(getContext(), 1.0F);
        setPadding(padding, padding, padding, padding);
        // The application context keeps the window manager from being tied to one activity's
        // lifetime.
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; TYPE_SYSTEM_ALERT covers
        // older releases.
        layoutParams.type = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Key input goes to whatever lies beneath, while touches still reach this window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        int width = DisplayUtils.dp2px(getContext(), 250.0F);
        layoutParams.width = width;
        // Integer division truncates: at density 2 the width is 500px and the height is 500*9/16 =
        // 281.
        layoutParams.height = width * 9 / 16;
        // The starting position reuses the offsets, so PipManager's (0, 0) places the window at
        // the top-left.
        layoutParams.x = this.touchOffsetX;
        layoutParams.y = this.touchOffsetY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                // getX is relative to this view, so it is the finger's distance from the window's
                // left edge.
                touchOffsetX = (int) ev.getX();
                // window coordinates include the status bar
                Context context = getContext();
                int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                // If the resource is not found, the identifier is 0 and no height is added.
                double statusBarHeight = statusBarId > 0 ? context.getResources().getDimensionPixelSize(statusBarId) : 0;
                // For example, getY 40 with a 72px status bar gives 112, which is subtracted from
                // raw Y while dragging.
                touchOffsetY = (int) (ev.getY() + statusBarHeight);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downRawX);
                float dy = Math.abs(ev.getRawY() - downRawY);
                // Returning true sends the rest of the gesture to onTouchEvent and cancels it for
                // the children.
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                break;
        }
        // ACTION_DOWN is never intercepted, so taps still reach the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // With raw (300, 500) and offsets (40, 112), the window moves to (260, 388).
                layoutParams.x = x - touchOffsetX;
                layoutParams.y = y - touchOffsetY;
                windowManager.updateViewLayout(this, layoutParams);
                break;
        }
        return super.onTouchEvent(event);
    }
}
