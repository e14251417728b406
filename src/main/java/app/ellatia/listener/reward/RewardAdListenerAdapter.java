package app.ellatia.listener.reward;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * A rewarded ad's interaction listener whose callbacks do nothing unless overridden.
 */
public interface RewardAdListenerAdapter extends TTRewardVideoAd.RewardAdInteractionListener {
    @Override
    default void onAdShow() {
    }

    @Override
    default void onVideoComplete() {
    }

    @Override
    default void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
    }

    @Override
    default void onAdClose() {
    }
}
