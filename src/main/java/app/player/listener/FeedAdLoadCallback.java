package app.player.listener;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.zalvora.video.PlayerActivity;

import java.util.List;

/**
 * 片头广告（位置 3）：渲染到播放器上的片头广告层，按该广告位配置的秒数倒计时，结束后
 * PlayerActivity.onFinishAdListener 把状态置 3 开始播放；加载或渲染失败置 4 直接播放。
 */
public final class FeedAdLoadCallback implements TTAdNative.FeedAdListener {
    public final PlayerActivity activity;

    public FeedAdLoadCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("msg--" + message + "  code" + code + "视频播放前");
        activity.getMViewModel().beforePlayAdLive.setValue(4);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads.isEmpty()) {
            LogUtils.e("获取的广告为null", "视频播放前");
            activity.getMViewModel().beforePlayAdLive.setValue(4);
            return;
        }
        TTFeedAd ad = ads.get(0);
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // Countdown seconds come from the first ad_list entry at position 3.
                int seconds = 0;
                for (AdvertisementBean bean : AppConfig.configBean.getAd_list()) {
                    if (bean.getPosition() == 3) {
                        seconds = bean.getSeconds();
                        break;
                    }
                }
                activity.videoStartADView.startAd(seconds, activity.onFinishAdListener);
                View adView = ad.getAdView();
                // A view can have only one parent, so it is detached first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                activity.videoStartADView.getADViewGroup().addView(adView);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                activity.getMViewModel().beforePlayAdLive.setValue(4);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }
        });
        ad.render();
    }
}
