/*
 * Handler for the ad dialog's watch button. It raises the view model's submitting flag and picks
 * an ad tag from the app config. It then requests a rewarded video ad with that tag,
 * BaseApp.getUniCode() as user ID, orientation 1 and a reward amount of 3, and hands the outcome
 * to a RewardAdListener.
 */
package app.feedback.load;

import app.util.StringHelper;
import android.app.Dialog;
import android.view.View;

import cn.zalvora.main.page.feedback.FeedbackActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class WatchAdClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final Dialog dialog;

    public WatchAdClickListener(FeedbackActivity feedbackActivity, Dialog dialog) {
        this.activity = feedbackActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = FeedbackActivity.DEFAULT_TYPE;
        FeedbackActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        activity.getMViewModel().getSubmitting().setValue(Boolean.TRUE);
        activity.getMViewModel().getSubmitting().setValue(Boolean.TRUE);
        AppConfigBean appConfigBean = AppConfig.configBean;
        // Stays empty when the config, its ad list or an active position-7 entry is missing, so
        // the slot is then built with an empty tag.
        String str = "";
        if (appConfigBean != null) {
            List<AdvertisementBean> ad_list = appConfigBean.getAd_list();
            if (ad_list != null) {
                // The first ad entry at position 7 decides the tag.
                Iterator<AdvertisementBean> it = ad_list.iterator();
                AdvertisementBean advertisementBean = null;
                while (it.hasNext()) {
                    AdvertisementBean next = it.next();
                    if (7 == next.getPosition()) {
                        advertisementBean = next;
                        break;
                    }
                }
                // A status other than 1 leaves the tag empty even if a later position-7 entry has
                // status 1, because the search stops at the first match.
                if (advertisementBean != null && advertisementBean.getStatus() == 1) {
                    str = advertisementBean.getTag();
                }
            }
        }
        RewardAdListener adListener = new RewardAdListener(activity);
        Intrinsics.checkNotNullParameter(adListener, "myRewardVideoAdListener");
        Intrinsics.checkNotNullParameter("", "media_extra");
        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        MediationAdSlot build = new MediationAdSlot.Builder().setExtraObject("gromoreExtra", "").setRewardAmount(3).setRewardName("金币").build();
        createAdNative.loadRewardVideoAd(StringHelper.adSlotBuilder(str).setUserID(BaseApp.getUniCode()).setOrientation(1).setMediationAdSlot(build).build(), adListener);
        // The dialog closes as soon as the request is made; RewardAdListener shows the ad later,
        // once it loads.
        dialog.dismiss();
    }
}
