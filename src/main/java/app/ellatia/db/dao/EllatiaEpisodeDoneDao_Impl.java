/*
 * Implements the clicked-episode DAO on a RoomDatabase. The constructor prepares one adapter per
 * operation; each adapter pairs an SQL statement with a bind method that copies entity fields into
 * the statement's placeholders. Every public method asserts it is not inside a suspending
 * transaction, opens a transaction, runs its adapter, and marks success before endTransaction. If
 * the adapter throws, success is never marked and the change is rolled back.
 */
package app.ellatia.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ellatia.db.EllatiaEpisodeDone;

import java.util.Objects;

public final class EllatiaEpisodeDoneDao_Impl implements EllatiaEpisodeDoneDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<EllatiaEpisodeDone> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<EllatiaEpisodeDone> deletionAdapter;

    public final EntityDeletionOrUpdateAdapter<EllatiaEpisodeDone> updateAdapter;

    public EllatiaEpisodeDoneDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EllatiaEpisodeDone>(database) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint clash fail the statement with an exception
                // instead of replacing the row. An example is an explicit non-zero id that already
                // exists.
                return "INSERT OR ABORT INTO `t_playletepisode_done` (`id`,`vod_id`,`name`,`url`,`from`,`nid`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EllatiaEpisodeDone value) {
                Objects.requireNonNull(value);
                // An id of 0 lets the table pick it.
                statement.bindLong(1, value.id);
                // vod_id is the only column here that can be bound as NULL. The other text fields
                // start as empty strings on a new entity.
                if (value.vodId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.vodId);
                }
                statement.bindString(3, value.name);
                statement.bindString(4, value.url);
                statement.bindString(5, value.from);
                statement.bindLong(6, value.nid);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EllatiaEpisodeDone>(database) {
            @Override
            public String createQuery() {
                // Rows are matched by primary key alone, so only id is bound and the object's
                // other fields play no part.
                return "DELETE FROM `t_playletepisode_done` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EllatiaEpisodeDone value) {
                Objects.requireNonNull(value);
                statement.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EllatiaEpisodeDone>(database) {
            @Override
            public String createQuery() {
                // id appears in both the SET list and the WHERE clause, bound at placeholders 1
                // and 7, so the row is found and rewritten under the same key.
                return "UPDATE OR ABORT `t_playletepisode_done` SET `id` = ?,`vod_id` = ?,`name` = ?,`url` = ?,`from` = ?,`nid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EllatiaEpisodeDone value) {
                Objects.requireNonNull(value);
                statement.bindLong(1, value.id);
                if (value.vodId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.vodId);
                }
                statement.bindString(3, value.name);
                statement.bindString(4, value.url);
                statement.bindString(5, value.from);
                statement.bindLong(6, value.nid);
                // Placeholder 7 is the WHERE key. An id with no matching row changes nothing and
                // raises no error.
                statement.bindLong(7, value.id);
            }
        };
    }

    @Override
    public void delete(final EllatiaEpisodeDone vodId) {
        // Rejects calls made from inside a suspending Room transaction, because this method blocks
        // its thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(vodId);
            // Reached only when handle returns normally. Otherwise endTransaction runs without
            // success and the delete is rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final EllatiaEpisodeDone vodId) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The generated key is not written back into the entity, so its id stays 0. Deleting
            // that same object afterwards binds id 0 and matches no row.
            insertionAdapter.insert(vodId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final EllatiaEpisodeDone vodId) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Uses the same transaction pattern as delete, so a throw while binding or executing
            // rolls the update back.
            updateAdapter.handle(vodId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
