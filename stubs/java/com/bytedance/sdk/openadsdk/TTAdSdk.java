// Stand-in for the Pangle (CSJ) ad SDK, com.bytedance.sdk.openadsdk: no network. Every load answers
// with a plain placeholder ad (a solid view labelled "Ad") and calls the app's listeners back on the
// main thread in the SDK's order. Loads fail until init has been called.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
