package common.ads.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

/**
 * Render listener of an express feed ad: once rendered, the ad's view goes into the container
 * (taken from an earlier parent first); choosing "dislike" empties the container again.
 */
public final class AdRenderListener implements MediationExpressRenderListener {
    public final TTFeedAd ad;
    public final Activity activity;
    public final ViewGroup container;

    public AdRenderListener(TTFeedAd ad, Activity activity, ViewGroup container) {
        this.ad = ad;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        View adView = ad.getAdView();
        if (adView == null || container == null) {
            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
        // A view has one parent only, so it leaves a recycled container first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtils.e("feed ad render failed: " + code + " " + msg);
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdShow() {
    }
}
