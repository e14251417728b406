// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): one media
// segment of a playlist: its absolute address and duration in seconds.
package jaygoo.library.m3u8downloader.bean;

public class M3U8Ts {

    private final String url;
    private final float seconds;

    public M3U8Ts(String url, float seconds) {
        this.url = url;
        this.seconds = seconds;
    }

    public String getUrl() {
        return url;
    }

    public float getSeconds() {
        return seconds;
    }
}
