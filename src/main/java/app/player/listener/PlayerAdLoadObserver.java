/*
 * Handles start-ad states posted for the PlayerActivity. For state 1 it reads videoView's measured
 * size, finds the ad unit for position 3 in the global config, and asks the TTAdSdk ad manager for
 * one feed ad of that size, with FeedAdLoadCallback receiving the result. States 3 and 4 take the
 * same path: hide videoStartADView, play urlLive's value, then initialise danmu, in both cases
 * only while the activity is not finishing. Null and any other state do nothing.
 */
package app.player.listener;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;

import java.util.Iterator;

import app.util.StringHelper;
import kotlin.UninitializedPropertyAccessException;

/**
 * State 1 loads the start ad sized to the video view; states 3 and 4 hide
 * the start ad and begin playback.
 */
public final class PlayerAdLoadObserver implements Observer {

    /**
     * The activity whose views are measured or hidden and which starts playback.
     */
    private final PlayerActivity this$0;
    /**
     * The view model whose urlLive supplies the address played for states 3 and 4.
     */
    private final PlayerViewModel $this_apply;

    public PlayerAdLoadObserver(PlayerActivity this$0, PlayerViewModel $this_apply) {
        this.this$0 = this$0;
        this.$this_apply = $this_apply;
    }

    @Override
    public final void onChanged(Object it) {

        // The value must be an Integer; anything else throws a ClassCastException here.
        Integer integer = (Integer)it;
        if ((integer != null) && (integer.intValue() == 1))
        {
            final FrameLayout frameLayout = this$0.videoView;
            if (frameLayout != null) {
                // Measured sizes stay 0 until videoView has been laid out, so state 1 arriving
                // before layout asks for an ad of 0 by 0.
                int measuredWidth = frameLayout.getMeasuredWidth();
                final FrameLayout frameLayout2 = this$0.videoView;
                if (frameLayout2 != null) {
                    int measuredHeight = frameLayout2.getMeasuredHeight();
                    // With no config loaded the slot is built from the initial adPlaceId.
                    AppConfigBean appConfigBean = AppConfig.configBean;
                    // Ad unit of the first ad entry at position 3, used only when that entry is enabled
                    String adPlaceId = "";
                    if (appConfigBean != null) {
                        Object tag;
                        Iterable list = appConfigBean.getAd_list();
                        if (list == null) {
                            tag = null;
                        } else {
                            Object obj;
                            final Iterator iterator = list.iterator();
                            // Linear search for the first entry whose position is 3. If several
                            // match, only the first is used; if none match or the list is null,
                            // tag stays null.
                            do {
                                if (!iterator.hasNext()) {
                                    tag = null;
                                    break;
                                } else {
                                    obj = iterator.next();
                                    if (3 == ((AdvertisementBean)obj).getPosition()) {
                                        tag = obj;
                                        break;
                                    }
                                }
                            } while (true);
                        }
                        final AdvertisementBean advertisementBean = (AdvertisementBean) tag;
                        if (advertisementBean != null) {
                            // Only status 1 copies the entry's tag into adPlaceId; any other
                            // status leaves the initial value.
                            if (advertisementBean.getStatus() == 1) {
                                adPlaceId = advertisementBean.getTag();
                            }
                        }
                    }
                    // Receives the loaded ad for the activity.
                    final FeedAdLoadCallback callback = new FeedAdLoadCallback(this$0);
                    // The slot accepts the measured width and height and asks for exactly one ad;
                    // this$0 serves as the context for createAdNative.
                    TTAdSdk.getAdManager().createAdNative(this$0).loadFeedAd(StringHelper.adSlotBuilder(adPlaceId).setExpressViewAcceptedSize(measuredWidth, measuredHeight).setAdCount(1).build(), callback);
                } else {
                    // Both null checks mirror a Kotlin lateinit read and throw when videoView has
                    // not been assigned.
                    throw new UninitializedPropertyAccessException("lateinit property videoView has not been initialized");
                }
            } else {
                throw new UninitializedPropertyAccessException("lateinit property videoView has not been initialized");
            }
        }
        else if ((integer == null) || (integer.intValue() != 3)) {
            // Reached for every state other than 1 and 3; only 4 does anything here, and null or
            // other values fall through.
            if ((integer != null) && (integer.intValue() == 4) && !this$0.isFinishing()) {
                final FrameLayout frame = this$0.videoStartADView;
                if (frame != null) {
                    frame.setVisibility(View.GONE);
                    // String.valueOf turns a null url into the text "null" instead of throwing.
                    this$0.playUrl(String.valueOf($this_apply.urlLive.getValue()));
                    this$0.getMViewModel().initDanmu();
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property videoStartADView has not been initialized");
                }
            }
        }
        else if (!this$0.isFinishing()) {
            final FrameLayout startAdView = this$0.videoStartADView;
            if (startAdView != null) {
                startAdView.setVisibility(View.GONE);
                this$0.playUrl(String.valueOf($this_apply.urlLive.getValue()));
                this$0.getMViewModel().initDanmu();
            } else {
                // Thrown when videoStartADView has not been assigned.
                throw new UninitializedPropertyAccessException("lateinit property videoStartADView has not been initialized");
            }
        }
    }
}
