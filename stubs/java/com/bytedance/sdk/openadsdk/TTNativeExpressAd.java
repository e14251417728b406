// Stand-in for the Pangle (CSJ) ad SDK: a banner (native express) ad, loaded by
// TTAdNative.loadBannerExpressAd. render() answers onRenderSuccess with the placeholder view on the
// main thread; the app then adds getExpressAdView(). Each time that view is attached it reports
// onAdShow, a tap on it onAdClicked, and its "×" runs the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class TTNativeExpressAd {

    /** Interaction type passed to the listener: the placeholder opens nothing. */
    private static final int INTERACTION_NONE = 0;
    /** onRenderFail code: the loader had no context. */
    private static final int RENDER_NO_CONTEXT = -3;

    private final Context context;
    private final AdSlot slot;
    private FrameLayout adView;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void render() {
        PlaceholderAd.MAIN.post(() -> {
            ExpressAdInteractionListener listener = interactionListener;
            if (destroyed || listener == null)
                return;
            // A loader made with no context (a detached fragment's) has nothing to build the view in.
            if (context == null) {
                listener.onRenderFail(null, "no context to render in", RENDER_NO_CONTEXT);
                return;
            }
            listener.onRenderSuccess(getExpressAdView(), slot.getExpressViewAcceptedWidth(),
                    slot.getExpressViewAcceptedHeight());
        });
    }

    public View getExpressAdView() {
        if (destroyed)
            return null;
        if (adView == null) {
            adView = PlaceholderAd.view(context, slot);
            adView.setOnClickListener(v -> {
                if (interactionListener != null)
                    interactionListener.onAdClicked(v, INTERACTION_NONE);
            });
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (interactionListener != null)
                        interactionListener.onAdShow(v, INTERACTION_NONE);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            PlaceholderAd.corner(adView, "×").setOnClickListener(v -> {
                TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
                if (callback == null)
                    return;
                callback.onShow();
                callback.onSelected(0, "close", false);
            });
        }
        return adView;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /** Takes the view off the screen and drops the listeners; the ad answers nothing after. */
    public void destroy() {
        destroyed = true;
        PlaceholderAd.detach(adView);
        adView = null;
        interactionListener = null;
        dislikeCallback = null;
    }
}
