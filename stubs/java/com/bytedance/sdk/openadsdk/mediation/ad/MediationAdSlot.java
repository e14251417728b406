// Stand-in for the Pangle (CSJ) ad SDK, mediation part: the mediation options of an AdSlot (reward
// name and amount, extra objects such as "gromoreExtra", mute, the splash fallback request).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {

    private final Map<String, Object> extraObjects;
    private final int rewardAmount;
    private final String rewardName;
    private final boolean muted;
    private final MediationSplashRequestInfo splashRequestInfo;

    private MediationAdSlot(Builder builder) {
        this.extraObjects = builder.extraObjects;
        this.rewardAmount = builder.rewardAmount;
        this.rewardName = builder.rewardName;
        this.muted = builder.muted;
        this.splashRequestInfo = builder.splashRequestInfo;
    }

    public Map<String, Object> getExtraObject() {
        return extraObjects;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public boolean isMuted() {
        return muted;
    }

    public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    public static final class Builder {
        private final Map<String, Object> extraObjects = new HashMap<>();
        private int rewardAmount;
        private String rewardName;
        private boolean muted;
        private MediationSplashRequestInfo splashRequestInfo;

        public Builder setExtraObject(String key, Object value) {
            extraObjects.put(key, value);
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo splashRequestInfo) {
            this.splashRequestInfo = splashRequestInfo;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
