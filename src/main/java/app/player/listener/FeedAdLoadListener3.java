/*
 * Handles TTAdNative feed ad results for the video detail fragment. Errors are only written to the
 * log with their code and message. On success, the first ad gets an AdRenderListener bound to the
 * fragment's activity and its bannerAdContainer, and then render is called.
 */
package app.player.listener;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zalvora.video.NewVideoDetailFragment;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import common.ads.feed.AdRenderListener;
import com.blankj.utilcode.util.LogUtils;

public final class FeedAdLoadListener3 implements TTAdNative.FeedAdListener {
    public final NewVideoDetailFragment fragment;

    public FeedAdLoadListener3(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    public void onError(int i2, String str) {
        LogUtils.e("msg--" + str + "  code" + i2 + "VideoAllFragment");
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // An empty list is logged and ignored; from a longer list only the first ad is used.
        if (list.isEmpty()) {
            LogUtils.e("获取的广告为null", "片库");
            return;
        }
        TTFeedAd tTFeedAd = list.get(0);
        FragmentActivity activity = this.fragment.getActivity();
        FrameLayout frameLayout = this.fragment.bannerAdContainer;
        // If the fragment's container was never set, this throws before any listener is attached
        // or render is called.
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("banner_ad_container");
            throw null;
        }
        Intrinsics.checkNotNullParameter(tTFeedAd, "adView");
        // The listener is attached before render, so the render step has it in place.
        tTFeedAd.setExpressRenderListener(new AdRenderListener(tTFeedAd, activity, frameLayout));
        tTFeedAd.render();
    }
}
