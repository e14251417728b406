/*
 * Receives feed-ad load results for MainActivity. Errors are only logged. A non-empty batch is
 * appended to the activity's feedAds list, and its first ad is rendered into the given container
 * through an AdRenderListener.
 */
package app.main.support;

import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;

import common.ads.feed.AdRenderListener;

import cn.zalvora.main.page.main.MainActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

/**
 *信息流广告回调
 */
public final class NativeAdListener implements TTAdNative.FeedAdListener {
    public final MainActivity activity;
    public final FrameLayout container;

    public NativeAdListener(MainActivity activity, FrameLayout container) {
        this.activity=activity;
        this.container=container;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FeedAdListener
    public void onError(int code, String str) {
        LogUtils.e("msg--" + str + "  code" + code + "app退出");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FeedAdListener
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // An empty batch returns before anything is stored. For a batch of three, all three are
        // kept in feedAds but only the first is rendered.
        if (list.isEmpty()) {
            LogUtils.e("获取的广告为null", "app退出");
            return;
        }else
            activity.feedAds.addAll(list);
        TTFeedAd ad = list.get(0);
        MainActivity mainActivity = activity;
        FrameLayout frameLayout = container;
        ad.setExpressRenderListener(new AdRenderListener(ad, mainActivity, frameLayout));
        ad.render();
    }
}
