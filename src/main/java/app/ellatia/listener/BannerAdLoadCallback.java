/*
 * Handles the answer to a native-express banner request. It picks the loaded ad, wires its render
 * and dislike callbacks to the shared container, then starts rendering. The container is the only
 * state these callbacks change: render success fills it and a dislike choice clears it. Load and
 * render failures only log under label.
 */
package app.ellatia.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads a banner (native express) ad into container: the first ad is rendered and, once rendered,
 * shown there; closing it ("dislike") empties the container. label names the banner in the log.
 */
public final class BannerAdLoadCallback implements TTAdNative.NativeExpressAdListener {
    public final Activity activity;
    public final FrameLayout container;
    public final String label;

    public BannerAdLoadCallback(Activity activity, FrameLayout container, String label) {
        this.activity = activity;
        this.container = container;
        this.label = label;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(label, "banner load fail: " + code + ", " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result ends here quietly, without a log line and without touching the
        // container.
        if (ads == null || ads.isEmpty())
            return;
        // Only the first ad is used; any others in the list are ignored.
        TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(label, "banner render fail: " + code + ", " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first means a newly rendered banner replaces the earlier one instead of
                // stacking beside it.
                container.removeAllViews();
                container.addView(view);
            }
        });
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // After a dislike choice the container stays empty until another banner is loaded
                // into it.
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
        // Rendering starts only after both listeners are set, so onRenderSuccess and onRenderFail
        // reach them.
        ad.render();
    }
}
