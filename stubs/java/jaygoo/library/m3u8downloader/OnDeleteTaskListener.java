// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): told on the
// main thread once a task's local files are deleted.
package jaygoo.library.m3u8downloader;

public interface OnDeleteTaskListener {

    void onSuccess();
}
