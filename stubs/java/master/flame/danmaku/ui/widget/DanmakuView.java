// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a plain view showing danmaku text. Each
// danmaku is a TextView that crosses the view right to left in DURATION_MS from its time on the
// view's clock, in the next of the rows that fit the view's height. prepare takes the parser's
// danmakus; start, pause, resume and seekTo drive the clock (a main-thread tick every FRAME_MS
// while started, unpaused and attached); show and hide only show or hide the text.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends FrameLayout {

    /** Time a danmaku takes to cross the view. */
    private static final long DURATION_MS = 4000L;
    private static final long FRAME_MS = 40L;
    private static final float DEFAULT_TEXT_SP = 16f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BaseDanmaku, TextView> onScreen = new HashMap<>();
    private final Runnable tick = this::tick;
    private DrawHandler.Callback callback;
    private Danmakus danmakus = new Danmakus();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean ticking;
    private long currentTime;
    private long lastTick;
    private int nextRow;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser) {
        danmakus = parser.getDanmakus();
        prepared = true;
        if (callback != null)
            callback.prepared();
        startTicking();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        start(0L);
    }

    /** Starts the clock at position (ms). */
    public void start(long position) {
        currentTime = position;
        lastTick = SystemClock.uptimeMillis();
        started = true;
        paused = false;
        clearScreen();
        startTicking();
    }

    public void pause() {
        paused = true;
        stopTicking();
    }

    public void resume() {
        paused = false;
        startTicking();
    }

    /** Moves the clock to ms; the screen refills from there. */
    public void seekTo(Long ms) {
        currentTime = ms;
        lastTick = SystemClock.uptimeMillis();
        clearScreen();
        layoutDanmakus();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
    }

    /** The view's collection itself, so clearing it empties the timeline and the screen. */
    public Danmakus getCurrentVisibleDanmakus() {
        return danmakus;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the text; the clock runs on. */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void release() {
        stopTicking();
        started = false;
        prepared = false;
        danmakus.clear();
        clearScreen();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTicking();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTicking();
        super.onDetachedFromWindow();
    }

    private void startTicking() {
        if (ticking || !started || paused || !prepared || !isAttachedToWindow())
            return;
        ticking = true;
        lastTick = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    private void stopTicking() {
        if (!ticking)
            return;
        handler.removeCallbacks(tick);
        currentTime += SystemClock.uptimeMillis() - lastTick;
        ticking = false;
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        currentTime += now - lastTick;
        lastTick = now;
        layoutDanmakus();
        handler.postDelayed(tick, FRAME_MS);
    }

    /** Puts on screen the danmakus whose crossing covers the clock's time and takes off the rest. */
    private void layoutDanmakus() {
        for (Iterator<Map.Entry<BaseDanmaku, TextView>> it = onScreen.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<BaseDanmaku, TextView> entry = it.next();
            if (!danmakus.contains(entry.getKey()) || !crossing(entry.getKey())) {
                removeView(entry.getValue());
                it.remove();
            }
        }
        for (BaseDanmaku item : danmakus.getCollection()) {
            if (!crossing(item))
                continue;
            TextView text = onScreen.get(item);
            if (text == null) {
                text = textOf(item);
                onScreen.put(item, text);
            }
            float passed = (currentTime - item.getTime()) / (float) DURATION_MS;
            text.setTranslationX(getWidth() - passed * (getWidth() + text.getWidth()));
        }
    }

    private boolean crossing(BaseDanmaku item) {
        return currentTime >= item.getTime() && currentTime < item.getTime() + DURATION_MS;
    }

    private TextView textOf(BaseDanmaku item) {
        TextView text = new TextView(getContext());
        text.setText(item.text);
        text.setTextColor(item.textColor);
        text.setSingleLine(true);
        if (item.textSize > 0)
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
        else
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SP);
        if (item.borderColor != 0) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), item.borderColor);
            text.setBackground(border);
        }
        int rowHeight = Math.round(text.getTextSize() * 1.5f);
        int rows = Math.max(1, getHeight() / Math.max(1, rowHeight));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (nextRow++ % rows) * rowHeight;
        addView(text, params);
        return text;
    }

    private void clearScreen() {
        for (TextView text : onScreen.values())
            removeView(text);
        onScreen.clear();
    }
}
