/*
 * Handles the result of a feed ad request on the video detail page. On success it stores every
 * returned ad in the view model and renders only the first into the fragment's express ad
 * container. An empty list or an error is only logged.
 */
package app.player.listener;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zalvora.video.NewVideoDetailFragment;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;
import common.ads.feed.AdRenderListener;
import com.blankj.utilcode.util.LogUtils;

public final class FeedAdLoadListener2 implements TTAdNative.FeedAdListener {
    public final NewVideoDetailFragment fragment;

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // Returning here keeps ads.get(0) below from running on an empty list.
        if (ads.isEmpty()) {
            LogUtils.e("获取的广告为null", "视频详情信息流-中");
            return;
        }
        NewVideoDetailFragment.viewModelOf(fragment).feedAds.addAll(ads);
        TTFeedAd ttFeedAd = ads.get(0);
        FragmentActivity activity = fragment.getActivity();
        FrameLayout container = fragment.expressAdContainer;
        // The render listener is attached before render() is called, so the render outcome reaches
        // AdRenderListener with the activity and container captured now.
        ttFeedAd.setExpressRenderListener(new AdRenderListener(ttFeedAd, activity, container));
        ttFeedAd.render();
    }

    public FeedAdLoadListener2(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.e("msg--" + msg + "  code" + code + "视频详情信息流-中");
    }
}
