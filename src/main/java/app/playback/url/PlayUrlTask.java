/*
 * A Runnable that hands a ready URL to the fetcher's callback and then calls finish on the
 * fetcher. The index is read from the fetcher when the task runs, not when it is built.
 */
package app.playback.url;

public final class PlayUrlTask implements Runnable {
    public final PlayUrlFetcher fetcher;
    public final String url;

    public PlayUrlTask(PlayUrlFetcher playUrlFetcher, String str) {
        this.fetcher = playUrlFetcher;
        this.url = str;
    }

    @Override
    public final void run() {
        PlayCallback callback = fetcher.callback;
        callback.onUrlReady(url, fetcher.index);
        fetcher.finish();
    }
}
