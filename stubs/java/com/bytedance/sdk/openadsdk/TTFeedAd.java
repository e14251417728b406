// Stand-in for the Pangle (CSJ) ad SDK: a feed (express) ad. render() answers onRenderSuccess with
// the placeholder view on the main thread; the app then adds getAdView(). Each time that view is
// attached it reports onAdShow, a tap on it onAdClick, and its "×" runs the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public final class TTFeedAd {

    /** onRenderFail code: the loader had no context. */
    private static final int RENDER_NO_CONTEXT = -3;

    private final Context context;
    private final AdSlot slot;
    private FrameLayout adView;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        PlaceholderAd.MAIN.post(() -> {
            MediationExpressRenderListener listener = renderListener;
            if (destroyed || listener == null)
                return;
            // A loader made with no context (a detached fragment's) has nothing to build the view in.
            if (context == null) {
                listener.onRenderFail(null, "no context to render in", RENDER_NO_CONTEXT);
                return;
            }
            listener.onRenderSuccess(getAdView(), slot.getExpressViewAcceptedWidth(),
                    slot.getExpressViewAcceptedHeight(), true);
        });
    }

    public View getAdView() {
        if (destroyed)
            return null;
        if (adView == null) {
            adView = PlaceholderAd.view(context, slot);
            adView.setOnClickListener(v -> {
                if (renderListener != null)
                    renderListener.onAdClick();
            });
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (renderListener != null)
                        renderListener.onAdShow();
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
        renderListener = null;
        dislikeCallback = null;
    }
}
