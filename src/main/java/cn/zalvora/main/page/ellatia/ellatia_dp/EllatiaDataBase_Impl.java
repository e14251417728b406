/*
 * Implements the database declared in EllatiaDataBase for Room: it creates and validates the
 * single episode table, builds the SQLite open helper with callbacks for create, open, migration
 * and destructive migration, and hands out one shared DAO instance. Room calls createOpenHelper
 * and createInvalidationTracker while building the database; onOpen then stores the opened
 * database and starts invalidation tracking so observers learn of table changes. clearAllTables
 * deletes every row and compacts the file.
 */
package cn.zalvora.main.page.ellatia.ellatia_dp;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.ellatia.db.dao.EllatiaEpisodeDoneDao;
import app.ellatia.db.dao.EllatiaEpisodeDoneDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EllatiaDataBase_Impl extends EllatiaDataBase {
    /**
     * volatile makes the double-checked locking in episodeDao work: a thread that sees a non-null
     * value also sees a fully built DAO.
     */
    public volatile EllatiaEpisodeDoneDao episodeDaoInstance;

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO needs no type converters, so it maps to an empty list.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(EllatiaEpisodeDoneDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public EllatiaEpisodeDoneDao episodeDao() {
        // Fast path without locking; the second null check inside the lock stops two threads that
        // both missed here from creating two DAOs.
        if(episodeDaoInstance != null) {
            return episodeDaoInstance;
        } else {
            synchronized(this) {
                if(episodeDaoInstance == null) {
                    episodeDaoInstance = new EllatiaEpisodeDoneDao_Impl(this);
                }
                return episodeDaoInstance;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread, so callers must run this in the background.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `t_playletepisode_done`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, moving write-ahead log content into
            // the main file so VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if(!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Only t_playletepisode_done is tracked; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"t_playletepisode_done"});
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version and must match the @Database version; the two hashes passed
        // below identify the schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This column layout must match what onValidateSchema expects, or opening an
                // existing file fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_playletepisode_done` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vod_id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `from` TEXT NOT NULL, `nid` INTEGER NOT NULL)");
                // The vod_id index is non-unique, so several rows may share a video id.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_t_playletepisode_done_vod_id` ON `t_playletepisode_done` (`vod_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that Room compares on each open to detect a schema
                // change without a migration.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cd66b6936021350030a65498cab4e89')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration: drops the table, then notifies registered
                // callbacks.
                _db.execSQL("DROP TABLE IF EXISTS `t_playletepisode_done`");
                if(EllatiaDataBase_Impl.this.mCallbacks != null) {
                    int _size = EllatiaDataBase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        EllatiaDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if(EllatiaDataBase_Impl.this.mCallbacks != null) {
                    int _size = EllatiaDataBase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        EllatiaDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker is started with the same
                // connection.
                EllatiaDataBase_Impl.this.mDatabase = _db;
                EllatiaDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if(EllatiaDataBase_Impl.this.mCallbacks != null) {
                    int _size = EllatiaDataBase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        EllatiaDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column is described by name, type, not-null flag, primary key position (1
                // for id, 0 otherwise) and default value; the whole description is compared
                // against the table read from the file.
                HashMap<String, TableInfo.Column> _columnsTPlayletepisodeDone = new HashMap(6);
                _columnsTPlayletepisodeDone.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTPlayletepisodeDone.put("vod_id", new TableInfo.Column("vod_id", "TEXT", true, 0, null, 1));
                _columnsTPlayletepisodeDone.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsTPlayletepisodeDone.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsTPlayletepisodeDone.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, 1));
                _columnsTPlayletepisodeDone.put("nid", new TableInfo.Column("nid", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTPlayletepisodeDone = new HashSet(0);
                HashSet<TableInfo.Index> _indicesTPlayletepisodeDone = new HashSet(1);
                _indicesTPlayletepisodeDone.add(new TableInfo.Index("index_t_playletepisode_done_vod_id", false, Arrays.asList(new String[]{"vod_id"})));
                TableInfo _infoTPlayletepisodeDone = new TableInfo("t_playletepisode_done", _columnsTPlayletepisodeDone, _foreignKeysTPlayletepisodeDone, _indicesTPlayletepisodeDone);
                TableInfo _existingTPlayletepisodeDone = TableInfo.read(_db, "t_playletepisode_done");
                // A mismatch returns a failed result with both descriptions, which Room reports
                // instead of opening the database.
                if(!_infoTPlayletepisodeDone.equals(_existingTPlayletepisodeDone)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_playletepisode_done(cn.zalvora.main.page.ellatia.ellatia_dp.EllatiaEpisode).\n Expected:\n" + _infoTPlayletepisodeDone + "\n Found:\n" + _existingTPlayletepisodeDone);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "6cd66b6936021350030a65498cab4e89", "ee624dfdb4ceeeb2086cdeb56dc4ae75");
        // The factory from the configuration builds the helper under the configured file name,
        // with the callback above driving create, migrate and open.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
