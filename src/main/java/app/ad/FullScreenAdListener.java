package app.ad;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Load listener of a full-screen video ad: shows the ad over the activity as soon as it is
 * loaded (and again when cached; an ad shows once).
 */
public final class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final Activity activity;

    public FullScreenAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("full screen ad onError code = " + code + " msg = " + message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad != null) {
            ad.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        if (ad != null) {
            ad.showFullScreenVideoAd(activity);
        }
    }
}
