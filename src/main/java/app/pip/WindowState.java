package app.pip;

import java.io.Serializable;

/**
 * Public, unchecked fields; PipManager holds one as its callback, and release() clears it.
 */
public final class WindowState implements Serializable {

    public int positionX;
    public int positionY;
    public long timestamp;
}
