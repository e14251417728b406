/*
 * Supplies the shared Room database lazily. EllatiaDatabaseHolder.database wraps INSTANCE in a
 * lazy, and the first read of that lazy calls invoke once. invoke needs
 * EllatiaDatabaseHolder.application to be assigned beforehand; otherwise it throws before any
 * database file is opened.
 */
package app.ellatia.db;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.zalvora.main.page.ellatia.ellatia_dp.EllatiaDataBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

/**
 * 数据库创建工厂
 */
public final class DatabaseFactory extends Lambda implements Function0 {
    /**
     * The single instance that EllatiaDatabaseHolder passes to LazyKt.lazy as the builder of the
     * database.
     */
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    /**
     * Builds the Room database file "ellatiaData.db" with the holder's callback and migrations.
     */
    @Override
    public Object invoke() {
        Application application = EllatiaDatabaseHolder.application;
        // Throws an uninitialized-property error when no Application has been stored yet. The
        // following throw null is never reached, because that call always throws.
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        RoomDatabase.Builder builder = Room.databaseBuilder(application.getApplicationContext(), EllatiaDataBase.class,
                "ellatiaData.db").addCallback(EllatiaDatabaseHolder.EllatiaDbCallback.INSTANCE);
        EllatiaDatabaseHolder.EllatiaMigration[] migrations = EllatiaDatabaseHolder.migrations;
        // Spreads the holder's migration array into varargs, so a file at schema version 1 is
        // upgraded through V1toV2 when it is opened.
        RoomDatabase database = builder.addMigrations(Arrays.copyOf(migrations, migrations.length)).build();
        Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(applicat\u2026ONS)\n            .build()");
        // The cast relies on the builder having been created for EllatiaDataBase.class.
        return (EllatiaDataBase) database;
    }

    public DatabaseFactory() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }
}
