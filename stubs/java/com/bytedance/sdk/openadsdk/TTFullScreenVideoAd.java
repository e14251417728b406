// Stand-in for the Pangle (CSJ) ad SDK: a full-screen video ad. showFullScreenVideoAd covers the
// activity with the placeholder for PlaceholderAd.DISPLAY_MS, all on the main thread: onAdShow, then
// at the end onVideoComplete and onAdClose. An ad shows once; a second show does nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public final class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener interactionListener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown || activity == null)
            return;
        shown = true;
        PlaceholderAd.MAIN.post(() -> {
            FrameLayout cover = PlaceholderAd.cover(activity);
            if (interactionListener != null)
                interactionListener.onAdShow();
            PlaceholderAd.MAIN.postDelayed(() -> {
                FullScreenVideoAdInteractionListener listener = interactionListener;
                if (listener != null)
                    listener.onVideoComplete();
                PlaceholderAd.detach(cover);
                if (listener != null)
                    listener.onAdClose();
            }, PlaceholderAd.DISPLAY_MS);
        });
    }
}
