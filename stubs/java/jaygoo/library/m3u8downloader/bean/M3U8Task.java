// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): one
// download task: its id, playlist address, state (M3u8DownloadingInfo's codes) and progress in
// percent.
package jaygoo.library.m3u8downloader.bean;

public class M3U8Task {

    public static final int PENDING = -1;
    public static final int PREPARE = 1;
    public static final int DOWNLOADING = 2;
    public static final int SUCCESS = 3;
    public static final int ERROR = 4;
    public static final int PAUSE = 5;

    private final String taskId;
    private final String url;
    private volatile int state;
    private volatile float progress;

    public M3U8Task(String taskId, String url) {
        this.taskId = taskId;
        this.url = url;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
