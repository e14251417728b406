/*
 * Callbacks for play, pause and a change to a float speed value.
 */
package app.player.overlay;

public interface PlaybackListener {
        void play();
        void pause();
        void setVideoSpeed(float speed);
    }
