package app.player.overlay;

/**
 * Called by the control overlay when the user pauses playback, so the host can show its pause ad.
 */
public interface ControlCallback2 {
    void checkAd();
}
