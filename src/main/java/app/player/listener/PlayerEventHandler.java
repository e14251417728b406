/*
 * Translates player control events into view-model updates for the player activity. Most events
 * write a value to a live field of the PlayerViewModel, fetched through viewModelOf on each call;
 * the selection event also saves the chosen index in preferences. When video is playing,
 * onComplete hands a float-window callback to the activity's requePer. onPause shows controls only
 * in certain play states.
 */
package app.player.listener;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.BaseApp;

import app.player.overlay.ControlOverlay;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import xyz.doikki.videoplayer.player.VideoView;
import app.common.DisplayUtils;

/**
 * <pre>
 *     desc   : 播放器控制事件回调
 * </pre>
 */
public final class PlayerEventHandler implements PlaybackCallback {
    public final PlayerActivity activity;

    public PlayerEventHandler(PlayerActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onProgress(int i) {
        PlayerActivity.viewModelOf(this.activity).lastSeekLive.setValue(i);
    }


    @Override
    public void onSeek(int i) {
        PlayerActivity.viewModelOf(this.activity).seekLive.setValue(i);
    }

    @Override
    public void onSelectionChanged(boolean headSelected, int i) {
        // The flag picks which pair is written. True sets urlIndexLive and stores the index under
        // mVideoHead; false sets playFromIndexLive and stores it under mVideoEnd. Both branches
        // need a non-null context.
        if (headSelected) {
            PlayerActivity.viewModelOf(this.activity).urlIndexLive.setValue(Integer.valueOf(i));
            Context mContext = this.activity.getMContext();
            Intrinsics.checkNotNull(mContext);
            DisplayUtils.savePreference(mContext, "mVideoHead", Integer.valueOf(i));
            return;
        }
        PlayerActivity.viewModelOf(this.activity).playFromIndexLive.setValue(Integer.valueOf(i));

        Context mContext = this.activity.getMContext();
        Intrinsics.checkNotNull(mContext);
        DisplayUtils.savePreference(mContext, "mVideoEnd", Integer.valueOf(i));
    }


    @Override
    public void onStop() {
        PlayerActivity.viewModelOf(this.activity).isPipLive.setValue(Boolean.TRUE);
    }

    @Override
    public void onStart() {
        PlayerActivity.viewModelOf(this.activity).changeFavStatus();
    }

    @Override
    public void onReset() {
        // Full screen is requested only when the view model reports a play list; otherwise reset
        // leaves the screen mode alone.
        if (PlayerActivity.viewModelOf(this.activity).hasPlayList()) {
            PlayerActivity.viewModelOf(this.activity).isFullScreenLive.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onComplete() {
        // videoView must be set before these events fire, or the uninitialized-property exception
        // is thrown.
        VideoView videoView = this.activity.videoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        } else if (videoView.isPlaying()) {
            final PlayerActivity playerActivity = this.activity;
            // The float-window work is passed as a callback to requePer, so it runs only when that
            // method invokes it, and it ends by finishing the activity.
            playerActivity.requePer(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Log.e("画中画", "开启");
                    ControlOverlay controlOverlay = playerActivity.player;
                    Intrinsics.checkNotNull(controlOverlay);
                    // Full screen is left first, so the player's surface goes into the float window with it.
                    if (controlOverlay.fullScreen) {
                        controlOverlay.toggleFullScreen();
                    }
                    PlayerViewModel viewModelOf = PlayerActivity.viewModelOf(playerActivity);
                    ControlOverlay controlOverlay2 = playerActivity.player;
                    Intrinsics.checkNotNull(controlOverlay2);
                    // getPercentage is read after leaving full screen and before finish, while the
                    // player still exists.
                    viewModelOf.showInPip(String.valueOf(controlOverlay2.getPercentage()));
                    playerActivity.finish();
                    return Unit.INSTANCE;
                }
            });
            return;
        } else {
            // When the video is not playing, a short toast is shown instead of the float window.
            Intrinsics.checkNotNullParameter("等待播放地址获取完成在尝试。", "message");
            Toast.makeText(BaseApp.getInstance(), "等待播放地址获取完成在尝试。", 0).show();
        }
    }

    @Override
    public void onPause() {
        VideoView videoView = this.activity.videoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        } else if (videoView.getCurrentPlayState() == 2 || videoView.getCurrentPlayState() == 3 || videoView.getCurrentPlayState() == 4 || videoView.getCurrentPlayState() == 6 || videoView.getCurrentPlayState() == 7) {
            // Play states 2, 3, 4, 6 and 7 show the controls; any other state posts the "video not
            // ready" text to the view model's toast field.
            PlayerActivity.viewModelOf(this.activity).setControlsVisible(true);
        } else {
            PlayerActivity.viewModelOf(this.activity).getToastStr().setValue("视频未准备好");
        }
    }
}
