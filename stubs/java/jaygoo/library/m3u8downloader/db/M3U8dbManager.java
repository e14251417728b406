// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): the
// downloader's database (SQLite), with a table of unfinished tasks and one of finished ones.
package jaygoo.library.m3u8downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jaygoo.library.m3u8downloader.db.dao.DoneDao;
import jaygoo.library.m3u8downloader.db.dao.DowningDao;

public class M3U8dbManager extends SQLiteOpenHelper {

    private static M3U8dbManager instance;

    private final Context context;
    private final DoneDao doneDao = new DoneDao(this);
    private final DowningDao downingDao = new DowningDao(this);

    private M3U8dbManager(Context context) {
        super(context, "m3u8_downloader.db", null, 1);
        this.context = context;
    }

    public static synchronized M3U8dbManager getInstance(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new M3U8dbManager(app);
        }
        return instance;
    }

    public DoneDao doneDao() {
        return doneDao;
    }

    public DowningDao downingDao() {
        return downingDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DowningDao.TABLE + " (task_id TEXT PRIMARY KEY, task_data TEXT, task_name TEXT,"
                + " task_poster TEXT, task_state INTEGER, task_size INTEGER, headers TEXT, issethead TEXT, create_time INTEGER)");
        db.execSQL("CREATE TABLE " + DoneDao.TABLE + " (task_id TEXT PRIMARY KEY, task_data TEXT, task_name TEXT,"
                + " task_poster TEXT, file_size INTEGER, cur_progress INTEGER, create_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
