package app.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Banner 广告加载回调：渲染第一条广告并放进容器，用户关闭广告时清空容器；label 用于日志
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
        LogUtils.e("msg--" + message + "  code" + code + label);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            LogUtils.e("获取的广告为null", label);
            return;
        }
        final TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e("render fail: " + code + " " + msg, label);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                View adView = ad.getExpressAdView();
                if (adView == null || container == null) {
                    return;
                }
                // 一个视图只能有一个父布局，先从原父布局移除
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                container.removeAllViews();
                container.addView(adView);
            }
        });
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
        ad.render();
    }
}
