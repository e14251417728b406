package app.pip;

import java.io.Serializable;

/**
 * Public, unchecked fields; PipManager holds one as its callback, and release() clears it.
 * positionX is the episode, positionY the play source, timestamp the position (ms) and percent the
 * watched fraction when the video went into the float window.
 */
public final class WindowState implements Serializable {
    public int positionX;
    public int positionY;
    public long timestamp;
    public String vodId;
    public String name;
    public String show;
    public String percent;
}
