/*
 * Observer that restarts the activity's video view whenever a new URL is emitted. It switches the
 * player kernel, then releases the current playback, sets the URL with an empty header map, clears
 * disappearing children and starts playback. Release comes before setUrl so the old source is torn
 * down first.
 */
package app.player.localcontrol;

import androidx.lifecycle.Observer;

import com.zalvora.video.MyPlayerManager;
import com.zalvora.video.R;
import com.zalvora.video.localvideo.LocalPlayerActivity;
import com.zalvora.video.normal.AvVideoView;

import kotlin.collections.MapsKt;

public final class UrlObserver implements Observer {
    public final LocalPlayerActivity activity;

    public UrlObserver(LocalPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        LocalPlayerActivity activity = this.activity;
        String url = (String) it;
        AvVideoView videoView = activity.findViewById(R.id.av_videoview);
        MyPlayerManager.Companion.switchKernel("1", videoView);
        ((AvVideoView) activity.findViewById(R.id.av_videoview)).release();
        ((AvVideoView) activity.findViewById(R.id.av_videoview)).setUrl(url, MapsKt.emptyMap());
        ((AvVideoView) activity.findViewById(R.id.av_videoview)).clearDisappearingChildren();
        ((AvVideoView) activity.findViewById(R.id.av_videoview)).start();
    }
}
