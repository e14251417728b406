/*
 * Declares the Room database with one entity table at version 1 and offers the episode DAO both
 * directly and through a lazy holder.
 */
package cn.zalvora.main.page.ellatia.ellatia_dp;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.ellatia.db.EllatiaEpisodeDone;
import app.ellatia.db.dao.EllatiaEpisodeDoneDao;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Database(entities = {EllatiaEpisodeDone.class},version = 1,exportSchema = false)
public abstract class EllatiaDataBase extends RoomDatabase {
    // daoLazy calls episodeDao() only when its value is first read and returns that same instance
    // afterwards; Kotlin's default lazy is synchronized.
    public final Lazy daoLazy = LazyKt.lazy(new EpisodeDaoProvider());
    public abstract EllatiaEpisodeDoneDao episodeDao();

    final class EpisodeDaoProvider extends Lambda<EllatiaEpisodeDoneDao> implements Function0<EllatiaEpisodeDoneDao> {
        EpisodeDaoProvider() {
            super(0);
        }

        @Override
        public final EllatiaEpisodeDoneDao invoke() {
            return EllatiaDataBase.this.episodeDao();
        }
    }
}
