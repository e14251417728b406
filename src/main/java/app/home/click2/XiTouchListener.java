package app.home.click2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the horizontal rows: while a finger is down the parents (the home list and the
 * tab pager) may not take the gesture, so a sideways swipe scrolls the row. The touch is not
 * consumed.
 */
public final class XiTouchListener implements View.OnTouchListener {
    public static final XiTouchListener INSTANCE = new XiTouchListener();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
