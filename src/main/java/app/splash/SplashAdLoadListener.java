/*
 * Handles the result of a splash ad load for SplashActivity. A load error or timeout ends the
 * splash at once. A loaded ad gets card, interaction and click-eye listeners attached, and its
 * view is added to the activity's splash container. The ending paths here (error, timeout, skip,
 * countdown end and click-eye close) all call onSplashFinished(), the exit point shared with the
 * splash observers.
 */
package app.splash;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ISplashCardListener;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qm.niannianjishiben.SplashActivity;

import com.blankj.utilcode.util.LogUtils;

public final class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    /**
     * Activity whose splashContainer receives the ad view and whose onSplashFinished() ends the
     * splash.
     */
    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
    public void onError(int i, String str) {
        this.activity.onSplashFinished();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
    public void onSplashAdLoad(TTSplashAd splashAd) {
        // A null ad does nothing here, so this path makes no finish call.
        if (splashAd != null) {
            // Held in a final local so the anonymous listeners below can refer to it.
            final SplashActivity splashActivity = this.activity;
            splashAd.setSplashCardListener(new ISplashCardListener() {
                @Override // com.bytedance.sdk.openadsdk.ISplashCardListener
                public Activity getActivity() {
                    return splashActivity;
                }

                @Override // com.bytedance.sdk.openadsdk.ISplashCardListener
                public void onSplashClickEyeClose() {
                    splashActivity.onSplashFinished();
                }

                @Override // com.bytedance.sdk.openadsdk.ISplashCardListener
                public void onSplashEyeReady() {
                    // Calls splashClickEyeAnimationFinish as soon as the SDK reports the click-eye
                    // view is ready.
                    splashAd.splashClickEyeAnimationFinish();
                }

                @Override // com.bytedance.sdk.openadsdk.ISplashCardListener
                public void setSupportSplashClickEye(boolean z) {
                }
            });
            splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
                public void onAdClicked(View view, int i) {
                    LogUtils.dTag("TTSplashAd-setSplashInteractionListener", "onAdClicked");
                }

                @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
                public void onAdShow(View view, int i) {
                    LogUtils.dTag("TTSplashAd-setSplashInteractionListener", "onAdShow");
                }

                @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
                public void onAdSkip() {
                    // Of the interaction callbacks, only a skip and the end of the countdown
                    // finish the splash; clicks and shows just log.
                    LogUtils.dTag("TTSplashAd-setSplashInteractionListener", "onAdSkip");
                    splashActivity.onSplashFinished();
                }

                @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
                public void onAdTimeOver() {
                    LogUtils.dTag("TTSplashAd-setSplashInteractionListener", "onAdTimeOver");
                    splashActivity.onSplashFinished();
                }
            });
            splashAd.setSplashClickEyeListener(new ISplashClickEyeListener() {
                @Override // com.bytedance.sdk.openadsdk.ISplashClickEyeListener
                public boolean isSupportSplashClickEye(boolean z) {
                    LogUtils.dTag("TTSplashAd-setSplashInteractionListener", "SplashActivity isSupportSplashClickEye");
                    splashAd.splashClickEyeAnimationFinish();
                    return false;
                }

                @Override // com.bytedance.sdk.openadsdk.ISplashClickEyeListener
                public void onSplashClickEyeAnimationFinish() {
                    LogUtils.dTag("TTSplashAd-setSplashInteractionListener", "SplashActivity onSplashClickEyeAnimationFinish");
                }

                @Override // com.bytedance.sdk.openadsdk.ISplashClickEyeListener
                public void onSplashClickEyeAnimationStart() {
                    LogUtils.dTag("TTSplashAd-setSplashInteractionListener", "SplashActivity onSplashClickEyeAnimationStart");
                }
            });
            LogUtils.dTag("TTSplashAd-setSplashInteractionListener", "onAdTimeOver");
            View splashView = splashAd.getSplashView();
            // The ad view is added only when both the view and the container are non-null; if
            // either is missing, nothing is shown and this method makes no finish call.
            if (splashView != null) {
                FrameLayout frameLayout = this.activity.splashContainer;
                if (frameLayout != null) {
                    frameLayout.addView(splashView);
                }
            }
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
    public void onTimeout() {
        this.activity.onSplashFinished();
    }
}
