package app.ellatia.listener.reward;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频的展示回调，各方法默认什么都不做，使用者只覆写关心的回调。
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
