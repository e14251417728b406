/*
 * Holds the shared database state: the Application, which must be assigned before first use; the
 * array of schema migrations; and a lazy database that DatabaseFactory builds on first access. The
 * migrations array is read in two places: by the factory when it registers migrations, and by the
 * creation callback. In the shown code, neither the migration's migrate step nor the callback
 * changes the schema.
 */
package app.ellatia.db;

import android.app.Application;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 短剧数据库管理
 */
public final class EllatiaDatabaseHolder {

    public static final EllatiaDatabaseHolder INSTANCE = null;

    /**
     * Must be set before database is first read, because DatabaseFactory throws while this is
     * still null.
     */
    public static Application application;

    /**
     * 数据迁移
     */
    public static final EllatiaMigration[] migrations = {
        EllatiaMigration.V1toV2
    };

    /**
     * Built on the first getValue call. Kotlin's default lazy mode is synchronized, so concurrent
     * first reads share one instance.
     */
    public static final Lazy database = LazyKt.lazy(DatabaseFactory.INSTANCE);

    /**
     * 数据迁移：v1版本 到 v2版本
     */
    public static final class EllatiaMigration extends Migration {
        public static final EllatiaMigration V1toV2 = new EllatiaMigration();

        public EllatiaMigration() {
            // This migration covers upgrades from schema version 1 to version 2 only.
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
        }
    }

    /**
     * 数据库回调
     */
    public static final class EllatiaDbCallback extends RoomDatabase.Callback {
        public static final EllatiaDbCallback INSTANCE = new EllatiaDbCallback();

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // Room calls this only when it creates a new file. For each entry in the array, the
            // loop checks that V1toV2 is non-null and adds a Unit to a local list. It issues no
            // SQL statements.
            EllatiaMigration[] migrations = EllatiaDatabaseHolder.migrations;
            ArrayList list = new ArrayList<>(migrations.length);
            // runs each migration's (empty) migrate step on the newly created database
            for (EllatiaMigration migration : migrations) {
                Objects.requireNonNull(EllatiaMigration.V1toV2);
                Intrinsics.checkNotNullParameter(db, "database");
                list.add(Unit.INSTANCE);
            }
        }
    }
}
