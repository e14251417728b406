// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): the table of
// unfinished tasks, oldest first.
package jaygoo.library.m3u8downloader.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public class DowningDao {

    public static final String TABLE = "m3u8_downloading";

    private final SQLiteOpenHelper helper;

    public DowningDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public List<M3u8DownloadingInfo> getAll() {
        return query(null, null);
    }

    public List<M3u8DownloadingInfo> getByTaskId(String taskId) {
        return query("task_id = ?", new String[]{taskId});
    }

    public void insert(M3u8DownloadingInfo info) {
        ContentValues values = new ContentValues();
        values.put("task_id", info.getTaskId());
        values.put("task_data", info.getTaskData());
        values.put("task_name", info.getTaskName());
        values.put("task_poster", info.getTaskPoster());
        values.put("task_state", info.getTaskState());
        values.put("task_size", info.getTaskSize());
        values.put("headers", info.getHeaders());
        values.put("issethead", info.getIssethead());
        values.put("create_time", info.getCreateTime());
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateState(String taskId, int state) {
        ContentValues values = new ContentValues();
        values.put("task_state", state);
        helper.getWritableDatabase().update(TABLE, values, "task_id = ?", new String[]{taskId});
    }

    public void updateProgress(String taskId, int progress) {
        ContentValues values = new ContentValues();
        values.put("task_size", progress);
        helper.getWritableDatabase().update(TABLE, values, "task_id = ?", new String[]{taskId});
    }

    public void delete(String taskId) {
        helper.getWritableDatabase().delete(TABLE, "task_id = ?", new String[]{taskId});
    }

    private List<M3u8DownloadingInfo> query(String selection, String[] args) {
        List<M3u8DownloadingInfo> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "create_time ASC")) {
            while (cursor.moveToNext()) {
                M3u8DownloadingInfo info = new M3u8DownloadingInfo();
                info.setTaskId(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
                info.setTaskData(cursor.getString(cursor.getColumnIndexOrThrow("task_data")));
                info.setTaskName(cursor.getString(cursor.getColumnIndexOrThrow("task_name")));
                info.setTaskPoster(cursor.getString(cursor.getColumnIndexOrThrow("task_poster")));
                info.setTaskState(cursor.getInt(cursor.getColumnIndexOrThrow("task_state")));
                info.setTaskSize(cursor.getInt(cursor.getColumnIndexOrThrow("task_size")));
                info.setHeaders(cursor.getString(cursor.getColumnIndexOrThrow("headers")));
                info.setIssethead(cursor.getString(cursor.getColumnIndexOrThrow("issethead")));
                info.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("create_time")));
                list.add(info);
            }
        }
        return list;
    }
}
