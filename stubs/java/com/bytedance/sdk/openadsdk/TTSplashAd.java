// Stand-in for the Pangle (CSJ) ad SDK: a splash ad. The app adds getSplashView(); once that view
// is attached the ad reports onAdShow and counts down PlaceholderAd.DISPLAY_MS, then ends with
// onAdTimeOver, or at once with onAdSkip when its "Skip" corner is tapped. Before either, it tells
// the card and click-eye listeners that the placeholder has no click-eye window. A tap elsewhere
// reports onAdClicked. Removing the view before the end stops the countdown. All on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class TTSplashAd {

    /** Interaction type passed to the listener: the placeholder opens nothing. */
    private static final int INTERACTION_NONE = 0;

    private final Context context;
    private FrameLayout splashView;
    private AdInteractionListener interactionListener;
    private ISplashCardListener cardListener;
    private ISplashClickEyeListener clickEyeListener;
    private boolean shown;
    private boolean ended;
    private final Runnable timeOver = () -> end(false);

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setSplashCardListener(ISplashCardListener listener) {
        this.cardListener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    /** The placeholder plays no click-eye animation, so there is none to finish. */
    public void splashClickEyeAnimationFinish() {
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = PlaceholderAd.view(context, 0, 0);
            splashView.setOnClickListener(v -> {
                if (interactionListener != null)
                    interactionListener.onAdClicked(v, INTERACTION_NONE);
            });
            PlaceholderAd.corner(splashView, "Skip").setOnClickListener(v -> end(true));
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown || ended)
                        return;
                    shown = true;
                    if (interactionListener != null)
                        interactionListener.onAdShow(v, INTERACTION_NONE);
                    PlaceholderAd.MAIN.postDelayed(timeOver, PlaceholderAd.DISPLAY_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    PlaceholderAd.MAIN.removeCallbacks(timeOver);
                    ended = true;
                }
            });
        }
        return splashView;
    }

    private void end(boolean skipped) {
        if (ended)
            return;
        ended = true;
        PlaceholderAd.MAIN.removeCallbacks(timeOver);
        if (cardListener != null)
            cardListener.setSupportSplashClickEye(false);
        if (clickEyeListener != null)
            clickEyeListener.isSupportSplashClickEye(false);
        if (interactionListener == null)
            return;
        if (skipped)
            interactionListener.onAdSkip();
        else
            interactionListener.onAdTimeOver();
    }
}
