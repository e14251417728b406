/*
 * Turns an integer download state into one of two actions: asking the fragment for a reward ad, or
 * crediting downloads in the shared AppConfig.configBean. States 1 and 3 look up the configured ad
 * at position 29. If that ad is enabled and has a non-empty tag, the fragment's submitting flag is
 * set to true and loadUpdateRewardAd gets the same state. Otherwise downloadMode is set to 2 (from
 * state 1) or 4 (from state 3). States 2 and 4 add ad_download to download_times, lower ad_times
 * by one and set downloadMode back to 0. A null value or any other number matches no branch.
 */
package app.player.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class AdRewardObserver implements Observer {
    public final NewVideoDetailFragment fragment;
    public final PlayerViewModel viewModel;

    public AdRewardObserver(NewVideoDetailFragment newVideoDetailFragment, PlayerViewModel playerViewModel) {
        this.fragment = newVideoDetailFragment;
        this.viewModel = playerViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        NewVideoDetailFragment fragment = this.fragment;
        PlayerViewModel viewModel = this.viewModel;
        // The cast throws ClassCastException for a non-Integer value; null passes and is filtered
        // by the null checks on every branch.
        Integer state = (Integer) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        // The four ifs test one value, so at most one branch runs per emission.
        if (state != null && state.intValue() == 1) {
            // tag of the first ad at position 29, empty unless that ad is enabled
            String tag = "";
            AppConfigBean config = AppConfig.configBean;
            if (config != null) {
                Iterable adList = config.getAd_list();
                if (adList != null) {
                    Iterator iterator = adList.iterator();
                    while (iterator.hasNext()) {
                        AdvertisementBean bean = (AdvertisementBean) iterator.next();
                        // The search stops at the first entry with position 29 even when its
                        // status is not 1, so a later enabled entry at 29 is never reached and tag
                        // stays empty.
                        if (29 == bean.getPosition()) {
                            if (bean.getStatus() == 1) {
                                tag = bean.getTag();
                            }
                            break;
                        }
                    }
                }
            }
            // TextUtils.isEmpty treats null like "", so a null tag from an enabled ad also takes
            // the else branch.
            if (!TextUtils.isEmpty(tag)) {
                ((PlayerViewModel) fragment.getViewModel()).getSubmitting().setValue(Boolean.TRUE);
                fragment.loadUpdateRewardAd(1);
            } else {
                // With no usable ad, the ad step is skipped and 2 is set, the same value whose
                // observation later credits downloads.
                viewModel.downloadMode.setValue(2);
            }
        }
        if (state != null && state.intValue() == 2) {
            AppConfigBean config = AppConfig.configBean;
            // Unlike states 1 and 3, this path requires configBean: checkNotNull throws if it is
            // null.
            Intrinsics.checkNotNull(config);
            int downloadTimes = config.getDownload_times();
            AppConfigBean config1 = AppConfig.configBean;
            Intrinsics.checkNotNull(config1);
            // Example: download_times 3 with ad_download 2 becomes 5.
            config.setDownload_times(config1.getAd_download() + downloadTimes);
            AppConfigBean config2 = AppConfig.configBean;
            Intrinsics.checkNotNull(config2);
            // Each credit lowers ad_times by one, e.g. 4 becomes 3; no lower bound is checked
            // here.
            config2.setAd_times(config2.getAd_times() - 1);
            viewModel.downloadMode.setValue(0);
        }
        // State 4 applies exactly the same credit and reset as state 2.
        if (state != null && state.intValue() == 4) {
            AppConfigBean config = AppConfig.configBean;
            Intrinsics.checkNotNull(config);
            int downloadTimes = config.getDownload_times();
            AppConfigBean config1 = AppConfig.configBean;
            Intrinsics.checkNotNull(config1);
            config.setDownload_times(config1.getAd_download() + downloadTimes);
            AppConfigBean config2 = AppConfig.configBean;
            Intrinsics.checkNotNull(config2);
            config2.setAd_times(config2.getAd_times() - 1);
            viewModel.downloadMode.setValue(0);
        }
        // Mirrors state 1, but passes 3 to loadUpdateRewardAd and falls back to downloadMode 4.
        if (state != null && state.intValue() == 3) {
            String tag = "";
            AppConfigBean config = AppConfig.configBean;
            if (config != null) {
                Iterable adList = config.getAd_list();
                if (adList != null) {
                    Iterator iterator = adList.iterator();
                    while (iterator.hasNext()) {
                        AdvertisementBean bean = (AdvertisementBean) iterator.next();
                        if (29 == bean.getPosition()) {
                            if (bean.getStatus() == 1) {
                                tag = bean.getTag();
                            }
                            break;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(tag)) {
                ((PlayerViewModel) fragment.getViewModel()).getSubmitting().setValue(Boolean.TRUE);
                fragment.loadUpdateRewardAd(3);
            } else {
                viewModel.downloadMode.setValue(4);
            }
        }
    }
}
