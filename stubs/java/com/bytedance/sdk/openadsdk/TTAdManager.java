// Stand-in for the Pangle (CSJ) ad SDK: hands out the loaders (TTAdNative) of a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
