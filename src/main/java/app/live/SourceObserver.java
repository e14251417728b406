/*
 * Plays each new stream url from the live view model unless the free viewing period has ended
 * while a timed ad is active. It finds the first ad at position 3. If that ad has positive seconds
 * and status 1, and the current time in seconds is past the configured free_time, it sets
 * playState to 1 and skips playback. PlayStateObserver handles state 1 by loading an ad. Otherwise
 * the url is played and the controller's source label is updated.
 */
package app.live;

import androidx.lifecycle.Observer;

import com.zalvora.video.live.LivePlayerActivity;
import com.zalvora.video.live.LivePlayerViewModel;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SourceObserver implements Observer {
    public final LivePlayerViewModel viewModel;
    public final LivePlayerActivity activity;

    public SourceObserver(LivePlayerViewModel livePlayerViewModel,
                          LivePlayerActivity livePlayerActivity) {
        this.viewModel = livePlayerViewModel;
        this.activity = livePlayerActivity;
    }

    public final void onChanged(Object obj) {
        LivePlayerViewModel model = this.viewModel;
        LivePlayerActivity activity = this.activity;
        String str = (String) obj;
        AppConfigBean appConfigBean = AppConfig.configBean;
        AdvertisementBean advertisementBean = null;
        if (appConfigBean != null) {
            Iterable iterable = appConfigBean.getAd_list();
            if (iterable != null) {
                Iterator iterator = iterable.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object element = iterator.next();
                    if (3 == ((AdvertisementBean) element).getPosition()) {
                        advertisementBean = (AdvertisementBean) element;
                        break;
                    }
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Once the free time is over, the ad is shown instead of playing
        if (advertisementBean != null && advertisementBean.getSeconds() > 0 && advertisementBean.getStatus() == 1) {
            // Converts milliseconds to whole seconds, e.g. 5500 ms becomes 5, so the value can be
            // compared with free_time in seconds.
            long nowSeconds = currentTimeMillis / ((long) 1000);
            AppConfigBean appConfigBean2 = AppConfig.configBean;
            Long free_time = appConfigBean2 == null ? null : appConfigBean2.getFree_time();
            // A null free_time throws here, so the config must carry free_time whenever such an ad
            // is active.
            Intrinsics.checkNotNull(free_time);
            if (nowSeconds > free_time) {
                // setValue is used, so this observer has to run on the main thread, as LiveData
                // requires.
                model.playState.setValue(1);
                return;
            }
        }
        activity.playUrl(str);
        LiveController controller = activity.controller;
        if (controller != null) {
            // Adding 1 makes url index 0 display as source 1.
            controller.setSource(((LivePlayerViewModel) activity.getMViewModel()).urlIndex + 1);
        } else {
            // A controller not yet set on the activity raises the uninitialized-property error for
            // "controller".
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
    }
}
