/*
 * Logs each stage of a full-screen video ad's display under the tag held in name. A subclass that
 * overrides onAdClose replaces the close log unless it calls super.
 */
package app.ad.sdk.listener;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 全屏视频广告的展示回调；name 只用于日志。关闭时要做的事由使用者覆写 onAdClose。
 */
public class AdCloseCallback implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final String name;

    public AdCloseCallback(String name) {
        this.name = name;
    }

    @Override
    public void onAdShow() {
        LogUtils.d(name, "onAdShow");
    }

    @Override
    public void onVideoComplete() {
        LogUtils.d(name, "onVideoComplete");
    }

    @Override
    public void onAdClose() {
        LogUtils.d(name, "onAdClose");
    }
}
