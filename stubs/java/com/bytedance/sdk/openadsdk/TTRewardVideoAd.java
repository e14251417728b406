// Stand-in for the Pangle (CSJ) ad SDK: a reward video ad. showRewardVideoAd covers the activity
// with the placeholder for PlaceholderAd.DISPLAY_MS, all on the main thread: onAdShow, then at the
// end onVideoComplete, onRewardArrived(true, 0, reward name and amount of the slot) and onAdClose.
// An ad shows once; a second show does nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class TTRewardVideoAd {

    /** onRewardArrived extra: the reward name the slot asked for. */
    public static final String REWARD_EXTRA_KEY_REWARD_NAME = "reward_extra_key_reward_name";
    /** onRewardArrived extra: the reward amount the slot asked for. */
    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";
    /** onRewardArrived rewardType: the basic reward, for watching to the end. */
    private static final int REWARD_TYPE_DEFAULT = 0;

    private final AdSlot slot;
    private RewardAdInteractionListener interactionListener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onAdClose();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || activity == null)
            return;
        shown = true;
        PlaceholderAd.MAIN.post(() -> {
            FrameLayout cover = PlaceholderAd.cover(activity);
            if (interactionListener != null)
                interactionListener.onAdShow();
            PlaceholderAd.MAIN.postDelayed(() -> {
                RewardAdInteractionListener listener = interactionListener;
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardArrived(true, REWARD_TYPE_DEFAULT, reward());
                }
                PlaceholderAd.detach(cover);
                if (listener != null)
                    listener.onAdClose();
            }, PlaceholderAd.DISPLAY_MS);
        });
    }

    private Bundle reward() {
        Bundle extra = new Bundle();
        MediationAdSlot mediation = slot.getMediationAdSlot();
        if (mediation != null) {
            extra.putString(REWARD_EXTRA_KEY_REWARD_NAME, mediation.getRewardName());
            extra.putInt(REWARD_EXTRA_KEY_REWARD_AMOUNT, mediation.getRewardAmount());
        }
        return extra;
    }
}
