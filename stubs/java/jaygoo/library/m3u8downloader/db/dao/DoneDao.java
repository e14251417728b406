// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): the table of
// finished tasks, newest first.
package jaygoo.library.m3u8downloader.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

public class DoneDao {

    public static final String TABLE = "m3u8_done";

    private final SQLiteOpenHelper helper;

    public DoneDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public List<M3u8DoneInfo> getAll() {
        return query(null, null);
    }

    public List<M3u8DoneInfo> getByTaskId(String taskId) {
        return query("task_id = ?", new String[]{taskId});
    }

    public void insert(M3u8DoneInfo info) {
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(M3u8DoneInfo info) {
        helper.getWritableDatabase().update(TABLE, values(info), "task_id = ?", new String[]{info.getTaskId()});
    }

    public void delete(String taskId) {
        helper.getWritableDatabase().delete(TABLE, "task_id = ?", new String[]{taskId});
    }

    private ContentValues values(M3u8DoneInfo info) {
        ContentValues values = new ContentValues();
        values.put("task_id", info.getTaskId());
        values.put("task_data", info.getTaskData());
        values.put("task_name", info.getTaskName());
        values.put("task_poster", info.getTaskPoster());
        values.put("file_size", info.getFileSize());
        values.put("cur_progress", info.getCurProgress());
        values.put("create_time", info.getCreateTime());
        return values;
    }

    private List<M3u8DoneInfo> query(String selection, String[] args) {
        List<M3u8DoneInfo> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "create_time DESC")) {
            while (cursor.moveToNext()) {
                M3u8DoneInfo info = new M3u8DoneInfo();
                info.setTaskId(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
                info.setTaskData(cursor.getString(cursor.getColumnIndexOrThrow("task_data")));
                info.setTaskName(cursor.getString(cursor.getColumnIndexOrThrow("task_name")));
                info.setTaskPoster(cursor.getString(cursor.getColumnIndexOrThrow("task_poster")));
                info.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("file_size")));
                info.setCurProgress(cursor.getLong(cursor.getColumnIndexOrThrow("cur_progress")));
                info.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("create_time")));
                list.add(info);
            }
        }
        return list;
    }
}
