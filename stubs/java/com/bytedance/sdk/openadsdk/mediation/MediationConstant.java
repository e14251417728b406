// Stand-in for the Pangle (CSJ) ad SDK, mediation part: the bidding loss reasons
// (ads.bidding.BiddingLossReasonMap maps their ordinals).
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {

    private MediationConstant() {
    }

    public enum BiddingLossReason {
        LOW_PRICE, TIME_OUT, NO_AD, OTHER
    }
}
