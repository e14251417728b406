/*
 * Pre-roll ad layer. The caller puts the ad view into getADViewGroup, then startAd(seconds,
 * listener) shows the layer and counts down once a second on a main-looper Handler, with the
 * remaining seconds in a corner label. When the count reaches zero the layer hides itself and
 * calls the finish listener. StopCountDown and startAd() pause and resume the same count. Any hide
 * also stops the ticking, because the setVisibility override removes the pending tick.
 */
package xyz.doikki.videoplayer.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 片头广告层：盖在播放器上，广告视图放进 {@link #getADViewGroup()}，右上角倒计时，
 * 倒计时结束时收起并回调 {@link OnFinishAdListener}。
 */
public class VideoStartADView extends FrameLayout {

    public interface OnFinishAdListener {
        void onFinish();
    }

    private final FrameLayout adContainer;
    private final TextView countDownView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnFinishAdListener finishListener;
    /** 剩余秒数；0 表示没有进行中的倒计时 */
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each tick runs one second after it was posted and decrements first. So startAd(3, l)
            // shows 3s, then 2s, then 1s, and the third tick shows 0s, hides the layer and calls
            // onFinish.
            remaining--;
            if (remaining <= 0) {
                remaining = 0;
                countDownView.setText("0s");
                // the ad is over: the player shows again
                setVisibility(GONE);
                // The setVisibility(GONE) call above has already removed any pending tick. With
                // remaining at 0, startAd() will not resume until a new startAd(seconds, listener)
                // call.
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                return;
            }
            countDownView.setText(remaining + "s");
            handler.postDelayed(this, 1000L);
        }
    };

    public VideoStartADView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        // 拦截点击，广告期间不操作下面的播放器
        setClickable(true);
        adContainer = new FrameLayout(context);
        addView(adContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        countDownView = new TextView(context);
        countDownView.setTextColor(Color.WHITE);
        countDownView.setTextSize(13f);
        countDownView.setBackgroundColor(0x99000000);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        countDownView.setPadding(padding * 2, padding, padding * 2, padding);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(padding, padding, padding, padding);
        addView(countDownView, params);
    }

    public ViewGroup getADViewGroup() {
        return adContainer;
    }

    /**
     * 显示广告并开始 seconds 秒的倒计时
     */
    public void startAd(int seconds, OnFinishAdListener listener) {
        finishListener = listener;
        // Replaces any earlier count and listener. A seconds value of 0 or less shows the layer
        // but never finishes it, because startAd() returns before posting a tick.
        remaining = seconds;
        setVisibility(VISIBLE);
        startAd();
    }

    /**
     * 继续暂停的倒计时（回到页面时）
     */
    public void startAd() {
        // Removing the tick first keeps at most one tick pending, so resuming twice does not make
        // the count run twice as fast.
        handler.removeCallbacks(tick);
        if (remaining <= 0) {
            return;
        }
        countDownView.setText(remaining + "s");
        handler.postDelayed(tick, 1000L);
    }

    /**
     * 暂停倒计时，剩余秒数保留
     */
    public void StopCountDown() {
        handler.removeCallbacks(tick);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every non-visible state, whether set by the tick or by a caller, cancels the pending
        // tick but keeps remaining. A caller's hide followed by startAd() therefore resumes from
        // the same second.
        if (visibility != VISIBLE) {
            handler.removeCallbacks(tick);
        }
    }
}
