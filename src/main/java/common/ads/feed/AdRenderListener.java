package common.ads.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

/**
 * 信息流广告渲染回调：渲染成功后把广告视图放进容器，用户关闭广告时清空容器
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
        // 一个视图只能有一个父布局，先从原父布局移除
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtils.e("render fail: " + code + " " + msg);
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdShow() {
    }
}
