/*
 * Black overlay laid over the player while a play source needs an ad to unlock. It shows a centred
 * tip above two buttons: one forwards to onShowAd and the other to onPlaySource of the listener
 * given at construction. The whole view is built in code and starts hidden. startAd and stopAd
 * only toggle its visibility, so the caller decides when it covers the player.
 */
package xyz.doikki.videoplayer.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 播放源需看广告解锁时盖在播放器上的提示层：看广告解锁，或换一个播放源。
 */
public class VideoPlayADView extends FrameLayout {

    public interface OnPlayADListener {
        void onShowAd();

        void onPlaySource();
    }

    public final OnPlayADListener listener;

    public VideoPlayADView(@NonNull Context context, OnPlayADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        // Being clickable makes taps on the black area stop here instead of reaching the player
        // below while the overlay is visible.
        setClickable(true);
        // Margins and padding are given in dp and scaled by density, so on a density-2 screen the
        // 16 dp gaps become 32 px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tip = new TextView(context);
        tip.setText("当前播放源需观看广告解锁");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(15f);
        box.addView(tip);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = (int) (16 * density);
        box.addView(buttons, rowParams);
        TextView showAd = button(context, "观看广告", density);
        showAd.setOnClickListener(v -> listener.onShowAd());
        buttons.addView(showAd);
        TextView source = button(context, "切换播放源", density);
        source.setOnClickListener(v -> listener.onPlaySource());
        LinearLayout.LayoutParams sourceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sourceParams.leftMargin = (int) (16 * density);
        buttons.addView(source, sourceParams);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Builds one button as a TextView with an opaque coloured fill behind white text, padded 16 dp
     * sideways and 8 dp top and bottom.
     */
    private static TextView button(Context context, String text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14f);
        view.setBackgroundColor(0xFFFF5A5F);
        int h = (int) (16 * density);
        int v = (int) (8 * density);
        view.setPadding(h, v, h, v);
        return view;
    }

    public void startAd() {
        setVisibility(VISIBLE);
    }

    public void stopAd() {
        setVisibility(GONE);
    }
}
