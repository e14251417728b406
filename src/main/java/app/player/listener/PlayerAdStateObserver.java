/*
 * Drives the activity's VideoPlayADView from ad states in the view model. State 1 starts the ad
 * and state 4 stops it. State 3 clears player_ad on the selected play source and on the current
 * play-from entry, stops the ad, sets before_play_reset to 1 on the vod, then plays urlLive's
 * value and initialises danmu. Null and other values do nothing.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.bean.VodBean;

import java.util.Objects;

import xyz.doikki.videoplayer.ad.VideoPlayADView;
import app.util.StringHelper;
import kotlin.UninitializedPropertyAccessException;

/**
 * Starts or stops the in-player ad; state 3 also clears the ad flags and
 * starts playback.
 */
public final class PlayerAdStateObserver implements Observer {

    /**
     * The activity that owns videoPlayAd and starts playback.
     */
    private final PlayerActivity this$0;
    /**
     * The view model holding the play source index, play-from data, vod and url.
     */
    private final PlayerViewModel $this_apply;

    public PlayerAdStateObserver(PlayerActivity this$0, PlayerViewModel $this_apply) {
        this.this$0 = this$0;
        this.$this_apply = $this_apply;
    }

    @Override
    public final void onChanged(Object it) {

        Integer integer = (Integer)it;
        if (integer != null) {
            // Integer compared with an int literal is unboxed, so the null check above is required
            // first.
            if (integer == 1) {
                VideoPlayADView videoPlayADView = this$0.videoPlayAd;
                if (videoPlayADView != null) {
                    videoPlayADView.startAd();
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property videoPlayADView has not been initialized");
                }
            } else if (integer == 3) {
                // An index of -1 marks no selected source, so the play-from list is touched only
                // for a real index.
                if (!Objects.equals($this_apply.playSourceIndex.getValue(), -1)) {
                    ((VodBean.PlayFromBean) $this_apply.getPlayFromList().get(((Number) StringHelper.requireLiveValue($this_apply.playSourceIndex, "mPlaySourceIndex.value!!")).intValue())).getPlayer_info().setPlayer_ad(0);
                }
                // The current play-from entry is cleared in every state 3, even when the index is
                // -1.
                $this_apply.getPlayFrom().getPlayer_info().setPlayer_ad(0);
                VideoPlayADView videoPlayADView = this$0.videoPlayAd;
                if (videoPlayADView != null) {
                    videoPlayADView.stopAd();
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property videoPlayADView has not been initialized");
                }
                VodBean value = $this_apply.vodLive.getValue();
                // A null vod skips the reset flag, but playback still starts.
                if (value != null) {
                    value.setBefore_play_reset(1);
                }
                // Playback begins only after the ad has been stopped and the flags have been
                // cleared.
                this$0.playUrl((String) StringHelper.requireLiveValue($this_apply.urlLive, "mPlayUrl.value!!"));
                this$0.getMViewModel().initDanmu();
            } else if (integer == 4) {
                VideoPlayADView videoPlayADView = this$0.videoPlayAd;
                if (videoPlayADView != null) {
                    videoPlayADView.stopAd();
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property videoPlayADView has not been initialized");
                }
            }
        }
    }
}
