/*
 * Receives a play-URL lookup's outcome: onError on failure, or the URL with the fetcher's index.
 */
package app.playback.url;

public interface PlayCallback {
    void onError();

    void onUrlReady(String url, int index);
}
