/*
 * Builds a table from each bidding loss reason's ordinal to a case number (LOW_PRICE 1, TIME_OUT
 * 2, NO_AD 3, OTHER 4) so a switch can branch on the result.
 */
package ads.bidding;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

//竞价失败原因到 switch 分支的映射
public class BiddingLossReasonMap {
    public static final int[] $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason;

    static {
        MediationConstant.BiddingLossReason.values();
        // Five slots cover ordinals 0 to 4, and a slot that no assignment reaches stays 0, which
        // matches no case.
        $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason = new int[5];
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.LOW_PRICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.TIME_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.NO_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
