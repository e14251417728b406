// Stand-in for the Pangle (CSJ) ad SDK: the splash click-eye listener. The placeholder splash has
// no click-eye window, so the stand-in only asks isSupportSplashClickEye(false) when the splash ends.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean support);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
