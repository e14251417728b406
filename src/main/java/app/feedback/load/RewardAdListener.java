/*
 * Load callback for a rewarded video ad requested from the feedback screen. On a load error it
 * logs the code and message and clears the view model's submitting flag. When an ad arrives
 * through either the load callback or the cached callback, it attaches the activity's reward
 * interaction listener and shows the ad. It records the ad in shownAd, so an ad delivered by both
 * callbacks is shown once.
 */
package app.feedback.load;

import cn.zalvora.main.page.feedback.FeedbackActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.ellatia.listener.reward.RewardAdListenerAdapter;
import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdListener implements TTAdNative.RewardVideoAdListener {
    public final FeedbackActivity activity;
    /**
     * Last ad shown by this listener; it is compared by identity and never reset.
     */
    private TTRewardVideoAd shownAd;

    public RewardAdListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onError(int i2, String str) {
        LogUtils.d("意见反馈", "banner load fail: " + i2 + ", " + str);
        // Resets the flag that the watch-ad handler raised before the request, since no ad will
        // follow.
        FeedbackActivity.viewModelOf(this.activity).getSubmitting().setValue(Boolean.FALSE);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
        if (tTRewardVideoAd == this.shownAd) {
            return;
        }
        this.shownAd = tTRewardVideoAd;
        FeedbackActivity feedbackActivity = this.activity;
        RewardAdListenerAdapter interactionListener = feedbackActivity.adListener;
        Intrinsics.checkNotNullParameter(interactionListener, "mRewardAdInteractionListener");
        tTRewardVideoAd.setRewardAdInteractionListener(interactionListener);
        tTRewardVideoAd.showRewardVideoAd(feedbackActivity);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoCached() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
        if (tTRewardVideoAd == this.shownAd) {
            return;
        }
        this.shownAd = tTRewardVideoAd;
        FeedbackActivity feedbackActivity = this.activity;
        RewardAdListenerAdapter interactionListener = feedbackActivity.adListener;
        Intrinsics.checkNotNullParameter(interactionListener, "mRewardAdInteractionListener");
        tTRewardVideoAd.setRewardAdInteractionListener(interactionListener);
        tTRewardVideoAd.showRewardVideoAd(feedbackActivity);
    }
}
