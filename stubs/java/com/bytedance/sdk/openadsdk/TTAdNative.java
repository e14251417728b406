// Stand-in for the Pangle (CSJ) ad SDK: the loader and its load listeners. A load with an empty
// code id (an ad slot the server's ad_list leaves off) or before TTAdSdk.init answers onError, as
// the SDK does; any other load answers with placeholder ads. Answers are posted to the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {

    /** onError code: TTAdSdk.init has not been called. */
    private static final int ERROR_NOT_INIT = -2;
    /** onError code: the slot has no code id. */
    private static final int ERROR_NO_CODE_ID = -1;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** setAdCount ads, one at least. */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            if (refused(slot, listener::onError))
                return;
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++)
                ads.add(new TTFeedAd(context, slot));
            listener.onFeedAdLoad(ads);
        });
    }

    /** setAdCount banners, one at least. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            if (refused(slot, listener::onError))
                return;
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++)
                ads.add(new TTNativeExpressAd(context, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Loaded, then cached (the placeholder has nothing to download). */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            if (refused(slot, listener::onError))
                return;
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** Loaded, then cached (the placeholder has nothing to download). */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            if (refused(slot, listener::onError))
                return;
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** The placeholder answers at once, so onTimeout never comes and the timeout goes unused. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        PlaceholderAd.MAIN.post(() -> {
            if (refused(slot, listener::onError))
                return;
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        loadSplashAd(slot, listener, 0);
    }

    private interface ErrorCallback {
        void onError(int code, String message);
    }

    private static boolean refused(AdSlot slot, ErrorCallback callback) {
        if (!TTAdSdk.isInitSuccess()) {
            callback.onError(ERROR_NOT_INIT, "TTAdSdk is not initialised");
            return true;
        }
        if (TextUtils.isEmpty(slot.getCodeId())) {
            callback.onError(ERROR_NO_CODE_ID, "empty code id");
            return true;
        }
        return false;
    }
}
