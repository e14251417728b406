// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): a row of
// the finished tasks. taskData is the playlist address (M3U8Downloader.getM3U8Path(taskData) gives
// the local playlist), fileSize the bytes saved, curProgress the play position kept by the local
// player. checked is the list's selection and is not stored.
package jaygoo.library.m3u8downloader.db.table;

public class M3u8DoneInfo {

    private String taskId;
    private String taskData;
    private String taskName;
    private String taskPoster;
    private long fileSize;
    private long curProgress;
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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCurProgress() {
        return curProgress;
    }

    public void setCurProgress(long curProgress) {
        this.curProgress = curProgress;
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
