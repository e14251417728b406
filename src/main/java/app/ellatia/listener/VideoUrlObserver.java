/*
 * Feeds an observed play address to the activity's VideoView. A non-empty address is set on the
 * player, which then replays if the last clip had finished and starts otherwise. Empty addresses,
 * and the case where the activity has no player yet, are ignored.
 */
package app.ellatia.listener;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import kotlin.jvm.internal.Intrinsics;

import xyz.doikki.videoplayer.player.VideoView;

public final class VideoUrlObserver implements Observer {
    public final ShortVideoActivity activity;

    public VideoUrlObserver(ShortVideoActivity shortVideoActivity) {
        this.activity =  shortVideoActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ShortVideoActivity activity = this.activity;
        // The observed value is cast to String, so only String data may reach this observer.
        String playUrl = (String) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!playUrl.equals("")) {
            VideoView videoView = activity.videoView;
            if (videoView != null) {
                Intrinsics.checkNotNull(videoView);
                videoView.setUrl(playUrl);
                VideoView currentView = activity.videoView;
                Intrinsics.checkNotNull(currentView);
                // 5: playback completed
                if (currentView.getCurrentPlayState() == 5) {
                    VideoView player = activity.videoView;
                    Intrinsics.checkNotNull(player);
                    // A finished player is replayed rather than started, so the new address plays
                    // from its own start.
                    player.replay(true);
                } else {
                    VideoView player = activity.videoView;
                    Intrinsics.checkNotNull(player);
                    player.start();
                }
            }
        }
    }
}
