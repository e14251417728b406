// Stand-in for the Pangle (CSJ) ad SDK: the splash card listener. The placeholder splash has no
// card, so the stand-in only tells the app so (setSupportSplashClickEye(false)) when the splash ends.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface ISplashCardListener {
    Activity getActivity();

    void onSplashClickEyeClose();

    void onSplashEyeReady();

    void setSupportSplashClickEye(boolean support);
}
