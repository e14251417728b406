// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): a row of
// the tasks not yet finished. taskState: -1 queued, 0 connecting, 1 preparing, 2 downloading,
// 3 done, 4 error, 5 paused, 6 no space; taskSize: progress in percent. checked is the list's
// selection and is not stored.
package jaygoo.library.m3u8downloader.db.table;

public class M3u8DownloadingInfo {

    private String taskId;
    private String taskData;
    private String taskName;
    private String taskPoster;
    private int taskState;
    private int taskSize;
    private String headers;
    private String issethead;
    private long createTime;
    private boolean checked;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskPoster() {
        return taskPoster;
    }

    public void setTaskPoster(String taskPoster) {
        this.taskPoster = taskPoster;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public int getTaskSize() {
        return taskSize;
    }

    public void setTaskSize(int taskSize) {
        this.taskSize = taskSize;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getIssethead() {
        return issethead;
    }

    public void setIssethead(String issethead) {
        this.issethead = issethead;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
