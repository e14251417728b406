/*
 * Stand-in for MarqueeTextView (com.xiaweizi.marquee.MarqueeTextView): a one-line TextView whose
 * text, once startScroll() is called, scrolls from right to left and starts over when it has
 * passed, for as long as the view lives. Written from the app's callers; not the library's code.
 */
package com.xiaweizi.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    /** Scroll speed in dp per second. */
    private static final int SPEED_DP = 60;

    private Scroller scroller;
    private boolean paused = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(null);
    }

    /** Scrolls the current text from its start. */
    public void startScroll() {
        paused = true;
        scrollFrom(0);
    }

    private void scrollFrom(int startX) {
        if (!paused) {
            return;
        }
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int textWidth = (int) getPaint().measureText(getText().toString());
        int distance = textWidth - startX;
        float pixelsPerSecond = SPEED_DP * getResources().getDisplayMetrics().density;
        int duration = (int) (Math.abs(distance) * 1000 / pixelsPerSecond);
        scroller.startScroll(startX, 0, distance, 0, Math.max(duration, 1));
        paused = false;
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null && !paused && scroller.isFinished()) {
            // the text has left on the left: start again from just past the right edge
            paused = true;
            scrollFrom(-getWidth());
        }
    }
}
