/*
 * Stand-in for Android-PickerView's wheel library (com.contrarywind.view.WheelView): a vertical
 * wheel of text items with the selected one between two divider lines. Dragging and flinging
 * scroll it, it settles on the nearest item and then reports that item's index. An item shows
 * IPickerViewData.getPickerViewText(), else its toString(). Written from the app's callers; not
 * the library's code. Used from layouts (dialog_select_address) and by OptionsPickerView.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {
    private static final int TEXT_COLOR_CENTER = 0xFF333333;
    private static final int TEXT_COLOR_OUT = 0xFFAAAAAA;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private List<?> items = Collections.emptyList();
    private OnItemSelectedListener listener;
    private int visibleCount = 7;
    private float itemHeight;
    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private float scrollPos;
    private int reportedIndex = -1;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(18);
    }

    /** Shows these items and selects the first. */
    public void setItems(List<?> items) {
        // This stub takes a plain List, which it swaps in directly (null becomes empty); the
        // library's WheelView gets its items through setAdapter with a WheelAdapter instead.
        this.items = items == null ? Collections.emptyList() : items;
        scroller.forceFinished(true);
        scrollPos = 0;
        reportedIndex = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        int count = items.size();
        int clamped = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        scrollPos = clamped * itemHeight;
        reportedIndex = clamped;
        invalidate();
    }

    public int getCurrentItem() {
        int count = items.size();
        if (count == 0 || itemHeight <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(Math.round(scrollPos / itemHeight), count - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        int index = getCurrentItem();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        itemHeight = textPaint.getTextSize() * 2.4f;
        scrollPos = index * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** How many items show at once (made odd, so one sits in the middle). */
    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    private String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, dividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, dividerPaint);
        if (items.isEmpty() || itemHeight <= 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        int first = (int) Math.floor(scrollPos / itemHeight) - visibleCount / 2 - 1;
        int last = (int) Math.ceil(scrollPos / itemHeight) + visibleCount / 2 + 1;
        int selected = getCurrentItem();
        for (int i = Math.max(0, first); i <= Math.min(items.size() - 1, last); i++) {
            float y = centerY + i * itemHeight - scrollPos;
            textPaint.setColor(i == selected ? TEXT_COLOR_CENTER : TEXT_COLOR_OUT);
            String text = textOf(items.get(i));
            float width = textPaint.measureText(text);
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > available && available > 0) {
                // shrink a long item to fit its row
                float size = textPaint.getTextSize();
                textPaint.setTextSize(size * available / width);
                canvas.drawText(text, centerX, y + baseline, textPaint);
                textPaint.setTextSize(size);
            } else {
                canvas.drawText(text, centerX, y + baseline, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollPos = clampScroll(scrollPos + lastY - event.getY());
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, Math.round(scrollPos), 0, Math.round(-velocity), 0, 0, 0, Math.round(maxScroll()));
                        scroller.setFinalY(Math.round(snap(scroller.getFinalY())));
                        postInvalidateOnAnimation();
                    } else {
                        settleAt(snap(scrollPos));
                    }
                } else {
                    // a tap on an item above or below the middle brings it to the middle
                    float centerY = getHeight() / 2f;
                    int offset = Math.round((event.getY() - centerY) / itemHeight);
                    settleAt(clampScroll((getCurrentItem() + offset) * itemHeight));
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleAt(snap(scrollPos));
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private float maxScroll() {
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private float clampScroll(float position) {
        return Math.max(0, Math.min(position, maxScroll()));
    }

    private float snap(float position) {
        return clampScroll(Math.round(position / itemHeight) * itemHeight);
    }

    private void settleAt(float target) {
        int from = Math.round(scrollPos);
        int to = Math.round(target);
        if (from == to) {
            scrollPos = target;
            invalidate();
            reportSelection();
            return;
        }
        scroller.startScroll(0, from, 0, to - from, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = clampScroll(scroller.getCurrY());
            if (scroller.isFinished()) {
                scrollPos = snap(scrollPos);
                reportSelection();
            }
            postInvalidateOnAnimation();
        }
    }

    private void reportSelection() {
        int index = getCurrentItem();
        if (index != reportedIndex) {
            reportedIndex = index;
            if (listener != null) {
                // The stub calls the listener at once, and only when the settled index differs
                // from the last one reported; the library's WheelView instead posts the callback
                // to run after a short delay.
                listener.onItemSelected(index);
            }
        }
    }
}
