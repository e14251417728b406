package app.player.overlay;

import com.zalvora.video.normal.AvVideoView;

public class AvVideoViewAdapter extends k.a.a.b.b.a {
    /**
     * Runs only the implicit superclass constructor; the class adds no behavior.
     */
    public AvVideoViewAdapter(AvVideoView videoView) {
    }
}
