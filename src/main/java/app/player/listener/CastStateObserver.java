/*
 * Maps cast connection and playback states onto PlayerActivity's UI. On each emission the cast
 * control view is first created if it is missing. States 0 and 1 toggle that view's visibility,
 * set castingLive to false or true, and re-post urlLive's current value so its observers run
 * again. States 2 and 3 show the pause icon, while 4, 5, 6 and -1 show the play icon. Null or any
 * other number only triggers the lazy creation.
 */
package app.player.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import app.cast.CastControlView;
import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.normal.AvVideoView;

import kotlin.jvm.internal.Intrinsics;
import com.zalvora.video.R;

public final class CastStateObserver implements Observer {
    public final PlayerActivity activity;

    public CastStateObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayerActivity activity = this.activity;
        Integer state = (Integer) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Every later branch reads castControlView, so it is set up here first; if it is still
        // null afterwards, those branches throw UninitializedPropertyAccessException.
        if (activity.castControlView == null) {
            activity.initCastControl();
        }
        if (state != null && state.intValue() == 0) {
            // disconnected
            activity.toast("\u8fde\u63a5\u5df2\u65ad\u5f00");
            CastControlView castControlView = activity.castControlView;
            if (castControlView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("castControlView");
                throw null;
            }
            // The cast control hides and playback is marked stopped.
            castControlView.setVisibility(View.GONE);
            // castingLive is set synchronously, and the repost goes through postValue, which
            // delivers later on the main thread, so urlLive observers see casting already off.
            activity.getMViewModel().castingLive.setValue(false);
            ((PlayerViewModel) activity.getMViewModel()).urlLive.postValue(((PlayerViewModel) activity.getMViewModel()).urlLive.getValue());
        } else if (state != null && state.intValue() == 1) {
            // connected
            activity.toast("\u8fde\u63a5\u6210\u529f");
            CastControlView castControlView = activity.castControlView;
            if (castControlView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("castControlView");
                throw null;
            }
            // The local video pauses while the cast device plays.
            castControlView.setVisibility(View.VISIBLE);
            AvVideoView videoView = activity.videoView;
            if (videoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
            }
            videoView.pause();
            ((PlayerViewModel) activity.getMViewModel()).urlLive.postValue(((PlayerViewModel) activity.getMViewModel()).urlLive.getValue());
            CastControlView castControlView1 = activity.castControlView;
            if (castControlView1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("castControlView");
                throw null;
            }
            // After connecting, the icon starts as play; later states 2 or 3 switch it to pause.
            castControlView1.setImageResource(R.mipmap.ic_av_play2);
            activity.getMViewModel().castingLive.setValue(true);
        } else {
            int imageRes;
            // Example: 3 selects the pause icon and -1 selects the play icon.
            if (state != null && (state.intValue() == 2 || state.intValue() == 3)) {
                imageRes = R.mipmap.ic_av_pause2;
            } else if (state != null && (state.intValue() == 4 || state.intValue() == 5
                    || state.intValue() == 6 || state.intValue() == -1)) {
                imageRes = R.mipmap.ic_av_play2;
            } else {
                // Unknown codes such as 7 leave the current icon unchanged.
                return;
            }
            CastControlView castControlView = activity.castControlView;
            if (castControlView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("castControlView");
                throw null;
            }
            castControlView.setImageResource(imageRes);
        }
    }
}
