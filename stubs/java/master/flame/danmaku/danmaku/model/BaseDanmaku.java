// Stand-in for DanmakuFlameMaster (master.flame.danmaku): one danmaku, its text and looks and the
// time (ms on the video's timeline) it enters the screen.
package master.flame.danmaku.danmaku.model;

import android.graphics.Color;

public class BaseDanmaku {

    public CharSequence text;
    public int textColor = Color.WHITE;
    /** Text size in px; 0 leaves the view's default. */
    public float textSize;
    /** Colour of a frame round the text (e.g. the viewer's own danmaku); 0 draws none. */
    public int borderColor;

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
