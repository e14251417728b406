package app.player.overlay;

import com.zalvora.video.normal.AvVideoView;

/**
 * Holds the video view given at construction; it declares no methods itself.
 */
public class AvVideoViewCallback implements k.a.a.a.j_2.b_2 {
    public final AvVideoView videoView;

    public AvVideoViewCallback(AvVideoView videoView) {
        this.videoView = videoView;
    }

}
