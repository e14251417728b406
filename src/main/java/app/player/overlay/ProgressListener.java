/*
 * Receives progress together with its duration, plus a release call.
 */
package app.player.overlay;

public interface ProgressListener {
    void updateProgress(int progress, int duration);
    void release();
}
