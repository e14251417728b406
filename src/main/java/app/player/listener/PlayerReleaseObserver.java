package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.normal.AvVideoView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Releases the video view on every emission. The Boolean is ignored, so false also releases it.
 */
public final class PlayerReleaseObserver implements Observer {
    public final PlayerActivity activity;

    public PlayerReleaseObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayerActivity playerActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int defaultIndex = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        AvVideoView avVideoView = playerActivity.videoView;
        if (avVideoView != null) {
            avVideoView.release();
            // The shared player forgets the released address too, so that a start() before the new
            // one is set (AdHideObserver) cannot replay the last video behind the pre-roll.
            avVideoView.setUrl(null);
        } else {
            // If videoView was never assigned, this throws a NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        }
    }
}
