/*
 * Handles the result of a feed ad request for the video list screen. On success it keeps the first
 * ad, appends it to the adapter's ad list, attaches an AdRenderListener built from the fragment's
 * activity and the given container, and starts rendering. On failure it only logs the code and
 * message.
 */
package app.video.all.listener;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.zalvora.main.page.videos.VideoAllFragment;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import com.blankj.utilcode.util.LogUtils;
import common.ads.feed.AdRenderListener;

import java.util.List;

/**
 * 信息流加载广告回调
 */
public final class FeedAdLoadListener implements TTAdNative.FeedAdListener {
    public final VideoAllFragment.MyAdapter adapter;
    public final VideoAllFragment fragment;
    public final FrameLayout layout;

    public FeedAdLoadListener(VideoAllFragment.MyAdapter adapter, VideoAllFragment fragment, FrameLayout frameLayout) {
        this.adapter = adapter;
        this.fragment = fragment;
        layout = frameLayout;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("msg--" + message + "  code" + code + "VideoAllFragment");
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // An empty result is logged and dropped, and when several ads arrive every ad after the
        // first is ignored.
        if (list.isEmpty()) {
            LogUtils.e("获取的广告为null", "片库");
            return;
        }
        TTFeedAd adView = list.get(0);
        adapter.adList.add(adView);
        // getActivity() returns null while the fragment is not attached, and that null is what the
        // render listener then receives.
        FragmentActivity context = fragment.getActivity();
        FrameLayout container = layout;
        //注册广告的渲染监听
        adView.setExpressRenderListener(new AdRenderListener(adView, context, container));
        adView.render();
    }
}
