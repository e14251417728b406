/*
 * Danmaku parser subclass whose constructor takes a video view but keeps nothing.
 */
package app.player.overlay;

import com.zalvora.video.normal.AvVideoView;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class AvVideoViewAdapter extends BaseDanmakuParser {
    public AvVideoViewAdapter(AvVideoView videoView) {
    }
}
