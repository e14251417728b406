/*
 * Reacts to a resolved play URL for the player activity and decides how it is played. A non-empty
 * URL whose source asks for a player ad only sets playStateLive to 1; otherwise any ad still shown
 * is stopped. While casting, the URL goes to the cast device. If not casting, the local player is
 * reset and released, and a pre-roll ad may take over. Only then is the URL played and the bullet
 * comments initialised.
 */
package app.player.listener;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.VodBean;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.manager.ClingManager;
import com.yanbo.lib_screen.manager.ControlManager;

import java.util.Iterator;

import app.player.overlay.ControlOverlay;
import kotlin.jvm.internal.Intrinsics;
import xyz.doikki.videoplayer.ad.VideoPlayADView;

/**
 * 普通官方在线播放解析地址获取完成观察者
 */
public final class PlayUrlObserver implements Observer {
    public final PlayerViewModel viewModel;
    public final PlayerActivity activity;

    public PlayUrlObserver(PlayerViewModel viewModel, PlayerActivity playerActivity) {
        this.viewModel = viewModel;
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(Object object) {
        PlayerViewModel viewModel = this.viewModel;
        PlayerActivity activity = this.activity;
        String url = (String) object;
        int currentlyPlayingIndex = PlayerActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Long freeTime = null;
        if (!TextUtils.isEmpty(url)) {
            // Returning here means neither the cast device nor the local player receives this URL;
            // whatever observes playStateLive carries on from here.
            if (viewModel.getPlayFrom().getPlayer_info().getPlayer_ad() == 1) {// 播放广告
                viewModel.playStateLive.setValue(1);
                return;
            } else {
                FrameLayout videoPlayAd = activity.videoPlayAd;
                if (videoPlayAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPlayADView");
                    throw null;
                } else if (videoPlayAd.getVisibility() == 0) {
                    VideoPlayADView videoPlayAd2 = activity.videoPlayAd;
                    if (videoPlayAd2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoPlayADView");
                        throw null;
                    }
                    videoPlayAd2.stopAd();
                }
            }
        }

        // The cast branch runs when the cast state is null or any value other than 0 and -1. For
        // example, 0 or -1 falls through to local playback, while 1 casts.
        Integer value = activity.getMViewModel().castStateLive.getValue();
        if (value == null || value.intValue() != 0) {
            Integer value1 = activity.getMViewModel().castStateLive.getValue();
            if (value1 == null || value1.intValue() != -1) {
                // 投屏播放
                Intrinsics.checkNotNullExpressionValue(url, "it");
                Intrinsics.checkNotNullParameter(url, "url");
                // Without a chosen device the URL is dropped, yet the method still returns, so no
                // local playback starts either.
                if (activity.getMViewModel().castDeviceLive.getValue() != null) {
                    ClingManager clingManager = ClingManager.getInstance();
                    VodBean vod = activity.getMViewModel().vodLive.getValue();
                    // Only the title, video id and URL come from live data; the other fields of
                    // the item are fixed values.
                    RemoteItem item = new RemoteItem(vod == null ? null : vod.getVod_name(), activity.getMViewModel().videoId, "佚名",
                            107362668L, "00:00:00", "1280x720", url);
                    clingManager.setRemoteItem(item);
                    ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                    ControlManager.getInstance().newPlayCast(ClingManager.getInstance().getRemoteItem(), new CastControlCallback(activity));
                }
                return;
            }
        }

        // The player must already exist, since the null check throws. reset and release clear the
        // previous stream before a new one starts.
        ControlOverlay player2 = activity.player;
        Intrinsics.checkNotNull(player2);
        player2.reset();
        ControlOverlay player3 = activity.player;
        if (player3 != null) {
            player3.release();
        }

        AppConfigBean config = AppConfig.configBean;
        AdvertisementBean advertisementBean = null;
        if (config != null) {
            // Only the first ad with position 3 is used; later ones with that position are
            // ignored.
            Iterable ad_list = config.getAd_list();
            if (ad_list != null) {
                Iterator it = ad_list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AdvertisementBean next = (AdvertisementBean) it.next();
                    if (3 == next.getPosition()) {
                        advertisementBean = next;
                        break;
                    }
                }
            }
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (advertisementBean != null && advertisementBean.getSeconds() > 0 && advertisementBean.getStatus() == 1) {
            AppConfigBean config2 = AppConfig.configBean;
            if (config2 != null) {
                freeTime = config2.getFree_time();
            }
            Intrinsics.checkNotNull(freeTime);
            // Free time is compared in seconds: with free time 1700 and a clock of 1,800,000 ms,
            // 1800 > 1700, so the pre-roll check goes on. If a matching enabled ad exists but no
            // free time is configured, checkNotNull throws.
            if (currentTimeMillis / 1000 > freeTime) {
                VodBean value2 = viewModel.vodLive.getValue();
                // Only a vod whose before_play_reset is 0 gets the pre-roll. beforePlayAdLive is
                // set, and playback waits for whatever observes it.
                if (value2 != null && value2.getBefore_play_reset() == 0) {
                    viewModel.beforePlayAdLive.setValue(1);
                    return;
                }
            }
        }

        Intrinsics.checkNotNullExpressionValue(url, "it");
        // initDanmu runs after playUrl, so bullet comments are initialised only when this URL
        // starts locally.
        activity.playUrl(url);
        activity.getMViewModel().initDanmu();
    }
}
