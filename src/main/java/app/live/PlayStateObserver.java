/*
 * Reacts to play-state values from the live player's view model. State 1 looks up the first ad
 * configured for position 3 and requests one muted feed ad sized to the screen, with LiveAdLoader
 * handling the result. States 3 and 4 both replay the view model's current url on the activity and
 * refresh the controller's source label with the url index plus one. Any other value, and null, is
 * ignored.
 */
package app.live;

import androidx.lifecycle.Observer;

import com.zalvora.video.live.LivePlayerActivity;
import com.zalvora.video.live.LivePlayerViewModel;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;

import app.common.DisplayUtils;
import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class PlayStateObserver implements Observer {
    public final LivePlayerActivity activity;
    public final LivePlayerViewModel viewModel;

    public PlayStateObserver(LivePlayerActivity livePlayerActivity,
                             LivePlayerViewModel livePlayerViewModel) {
        this.activity = livePlayerActivity;
        this.viewModel = livePlayerViewModel;
    }

    public final void onChanged(Object obj) {
        String adId;
        LivePlayerActivity activity = this.activity;
        LivePlayerViewModel model = this.viewModel;
        Integer playState = (Integer) obj;
        if (playState != null && playState.intValue() == 1) {
            AppConfigBean appConfigBean = AppConfig.configBean;
            // Stays empty when there is no config, no position-3 ad, or that ad's status is not 1;
            // the ad request is made in every case.
            adId = "";
            if (appConfigBean != null) {
                Iterable iterable = appConfigBean.getAd_list();
                if (iterable != null) {
                    Iterator iterator = iterable.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Object element = iterator.next();
                        // Only the first ad at position 3 is considered
                        if (3 == ((AdvertisementBean) element).getPosition()) {
                            AdvertisementBean it = (AdvertisementBean) element;
                            // Only a status of 1 takes the ad's tag as the ad id.
                            if (it.getStatus() == 1) {
                                adId = it.getTag();
                            }
                            break;
                        }
                    }
                }
            }
            LiveAdLoader callback = new LiveAdLoader(activity);

            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            int width = DisplayUtils.getScreenWidth(activity);
            // The slot is sized to the full screen, with the width passed as an int and the height
            // as a float.
            float height = DisplayUtils.getScreenHeight(activity);
            // A single ad is requested, with the mediation slot set to muted.
            adNative.loadFeedAd(StringHelper.buildAdSlotSized(new Object[]{"measuredWidth+measuredHeight", String.valueOf(width)}, adId, width, 0, height, 0.0f).setAdCount(1).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build()).build(), callback);
        } else if (playState != null && playState.intValue() == 4) {
            // A finishing activity is left alone, so a closing screen does not start playback
            // again.
            if (activity.isFinishing()) {
                return;
            }
            // String.valueOf turns a null url into the text "null" rather than throwing.
            activity.playUrl(String.valueOf(model.url.getValue()));
            LiveController controller = activity.controller;
            if (controller != null) {
                // Adding 1 makes url index 0 display as source 1.
                controller.setSource(((LivePlayerViewModel) activity.getMViewModel()).urlIndex + 1);
            } else {
                // A controller not yet set on the activity raises the uninitialized-property error
                // for "controller".
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } else if (playState != null && playState.intValue() == 3) {
            if (activity.isFinishing()) {
                return;
            }
            activity.playUrl(String.valueOf(model.url.getValue()));
            LiveController controller = activity.controller;
            if (controller != null) {
                controller.setSource(((LivePlayerViewModel) activity.getMViewModel()).urlIndex + 1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        }
    }
}
