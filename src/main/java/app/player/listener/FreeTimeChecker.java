/*
 * checkAd decides whether the player activity shows a full-screen ad. It searches
 * AppConfig.configBean's ad list for the first entry at position 28 and takes that entry's tag
 * only if its status is 1. A non-empty tag, a current time in seconds past configBean's free_time,
 * and a loaded VodBean whose before_play_reset is 0 together lead to showFullScreenAd.
 */
package app.player.listener;

import android.text.TextUtils;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.VodBean;

import java.util.Iterator;
import java.util.List;

import app.player.overlay.ControlCallback2;
import kotlin.jvm.internal.Intrinsics;

public final class FreeTimeChecker implements ControlCallback2 {
    public final PlayerActivity activity;

    public final void checkAd() {
        PlayerActivity playerActivity = this.activity;
        int classInit = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        AppConfigBean appConfigBean = AppConfig.configBean;
        // The tag stays empty when the config, the list or an enabled matching entry is missing,
        // and an empty tag skips every check below.
        String str = "";
        if (appConfigBean != null) {
            List<AdvertisementBean> ad_list = appConfigBean.getAd_list();
            if (ad_list != null) {
                Iterator<AdvertisementBean> it = ad_list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AdvertisementBean advertisementBean = it.next();
                    // only the first ad at position 28 is taken into account
                    if (28 == advertisementBean.getPosition()) {
                        if (advertisementBean.getStatus() == 1) {
                            str = advertisementBean.getTag();
                        }
                        // The loop stops at the first position-28 entry even when that entry's
                        // status is not 1.
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            long currentTime = System.currentTimeMillis() / 1000;
            AppConfigBean appConfigBean2 = AppConfig.configBean;
            Intrinsics.checkNotNull(appConfigBean2);
            // The comparison is strict. With free_time 1000, a current second of 1001 goes on to
            // the VodBean check, while 1000 stops here.
            if (currentTime > appConfigBean2.getFree_time()) {
                VodBean value = ((PlayerViewModel) playerActivity.getMViewModel()).vodLive.getValue();
                // The ternary gives 1 only when a VodBean is loaded and its before_play_reset is
                // 0; a null value or a nonzero flag skips the ad.
                if ((value == null || value.getBefore_play_reset() != 0 ? 0 : 1) != 0) {
                    playerActivity.showFullScreenAd();
                }
            }
        }
    }

    public FreeTimeChecker(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
