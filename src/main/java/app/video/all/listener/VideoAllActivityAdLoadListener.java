/*
 * Receives feed ads from the ByteDance ad SDK for the video-list activity. On a successful load it
 * takes the first ad and appends it to the adapter's ad list. It then attaches an AdRenderListener
 * tied to the activity and container, and starts rendering. Errors and empty results are only
 * logged.
 */
package app.video.all.listener;

import android.widget.FrameLayout;

import common.ads.feed.AdRenderListener;
import com.blankj.utilcode.util.LogUtils;

import cn.zalvora.main.page.videos.VideoAllActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAllActivityAdLoadListener implements TTAdNative.FeedAdListener {
    public final VideoAllActivity.MyAdapter adapter;
    public final VideoAllActivity activity;
    public final FrameLayout container;

    public VideoAllActivityAdLoadListener(VideoAllActivity.MyAdapter myAdapter, VideoAllActivity videoAllActivity, FrameLayout frameLayout) {
        this.adapter = myAdapter;
        this.activity = videoAllActivity;
        this.container = frameLayout;
    }

    /**
     * Logs the SDK's message and code. No retry is made and the adapter is left untouched.
     */
    @Override
    public void onError(int i, String str) {
        LogUtils.e("msg--" + str + "  code" + i + "VideoAllFragment");
    }

    /**
     * An empty list logs and returns, so the adapter's ad list grows by at most one entry per
     * load.
     */
    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        if (list.isEmpty()) {
            LogUtils.e("获取的广告为null", "片库");
            return;
        }
        TTFeedAd ad = list.get(0);
        this.adapter.adList.add(ad);
        VideoAllActivity videoAllActivity = this.activity;
        FrameLayout frameLayout = this.container;
        // Throws if the SDK returned a null first element, before the ad is rendered.
        Intrinsics.checkNotNullParameter(ad, "adView");
        // The render listener is attached before render() is called so that the render callbacks
        // reach AdRenderListener with this activity and container.
        ad.setExpressRenderListener(new AdRenderListener(ad, videoAllActivity, frameLayout));
        ad.render();
    }
}
