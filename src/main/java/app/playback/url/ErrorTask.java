/*
 * A Runnable that reports failure to the fetcher's callback and then calls finish on the fetcher,
 * in that order.
 */
package app.playback.url;

public final class ErrorTask implements Runnable {
    public final PlayUrlFetcher fetcher;

    public ErrorTask(PlayUrlFetcher playUrlFetcher) {
        this.fetcher = playUrlFetcher;
    }

    @Override
    public final void run() {
        PlayCallback callback = fetcher.callback;
        callback.onError();
        fetcher.finish();
    }
}
