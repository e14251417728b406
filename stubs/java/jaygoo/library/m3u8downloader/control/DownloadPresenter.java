// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): the app's
// entry to the task tables. A task's id is its key, createKey(video id, episode index).
package jaygoo.library.m3u8downloader.control;

import android.content.Context;

import java.util.List;

import jaygoo.library.m3u8downloader.M3U8DownloaderPro;
import jaygoo.library.m3u8downloader.M3U8Library;
import jaygoo.library.m3u8downloader.bean.M3U8Task;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public class DownloadPresenter {

    public static String createKey(String vodId, int index) {
        return vodId + "_" + index;
    }

    /**
     * Stores a task for this playlist address under the key and starts it. headers and issethead
     * are the play source's request headers and the address patterns they apply to.
     */
    public static void addM3u8Task(Context context, String url, String name, String poster, String key,
                                   String headers, String issethead) {
        M3u8DownloadingInfo info = new M3u8DownloadingInfo();
        info.setTaskId(key);
        info.setTaskData(url);
        info.setTaskName(name);
        info.setTaskPoster(poster);
        info.setTaskState(M3U8Task.PENDING);
        info.setHeaders(headers);
        info.setIssethead(issethead);
        info.setCreateTime(System.currentTimeMillis());
        M3U8dbManager.getInstance(context).downingDao().insert(info);
        M3U8DownloaderPro.getInstance().download(info, null);
    }

    /** The unfinished task stored under this key (an empty list or one row). */
    public static List<M3u8DownloadingInfo> getM3u8DownLoading(String key) {
        return db().downingDao().getByTaskId(key);
    }

    /** The finished task stored under this key (an empty list or one row). */
    public static List<M3u8DoneInfo> getM3u8Done(String key) {
        return db().doneDao().getByTaskId(key);
    }

    /** The id of the unfinished task with this id, or null when there is none. */
    public static String getTaskById(String taskId) {
        List<M3u8DownloadingInfo> rows = db().downingDao().getByTaskId(taskId);
        return rows.isEmpty() ? null : rows.get(0).getTaskId();
    }

    public static void DeleteTask(String taskId) {
        db().downingDao().delete(taskId);
    }

    public static void DeleteDoneTask(String taskId) {
        db().doneDao().delete(taskId);
    }

    public static void saveProgress2DB(M3U8Task task) {
        db().downingDao().updateProgress(task.getTaskId(), (int) task.getProgress());
    }

    public static void saveState2DB(M3U8Task task) {
        db().downingDao().updateState(task.getTaskId(), task.getState());
    }

    private static M3U8dbManager db() {
        return M3U8dbManager.getInstance(M3U8Library.context);
    }
}
