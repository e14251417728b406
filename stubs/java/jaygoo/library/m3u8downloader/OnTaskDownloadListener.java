// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): the
// callbacks of one download task, all on the main thread. Order: onStart (queued), then when it runs
// onStartDownload(total segments, segments already there), then per segment onDownloading and
// onProgress, and at the end one of onSuccess, onError or onPause. onListen: a listener was attached
// to a task still waiting in the queue.
package jaygoo.library.m3u8downloader;

import jaygoo.library.m3u8downloader.bean.M3U8;
import jaygoo.library.m3u8downloader.bean.M3U8Task;

public interface OnTaskDownloadListener {

    void onStart();

    void onStartDownload(int totalTs, int curTs);

    void onProgress(M3U8Task task);

    void onSuccess(M3U8 m3u8);

    void onError(Throwable error);

    void onListen();

    /** curSize: bytes saved so far; totalSize: bytes expected from that; speed: e.g. "1.2MB/s". */
    void onDownloading(M3U8Task task, long curSize, long totalSize, int totalTs, int curTs, String speed);

    void onPause(M3U8Task task);
}
