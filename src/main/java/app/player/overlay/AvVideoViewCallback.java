/*
 * Danmaku draw callback that holds the video view it was built with.
 */
package app.player.overlay;

import com.zalvora.video.normal.AvVideoView;

import master.flame.danmaku.controller.DrawHandler;

public class AvVideoViewCallback implements DrawHandler.Callback {
    public final AvVideoView videoView;

    public AvVideoViewCallback(AvVideoView videoView) {
        this.videoView = videoView;
    }

}
