/*
 * Write-only access to clicked-episode rows. EllatiaEpisodeDoneDao_Impl implements it, and each
 * call runs in its own transaction.
 */
package app.ellatia.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.ellatia.db.EllatiaEpisodeDone;

/**
 * 短剧：剧集点击
 */
@Dao
public interface EllatiaEpisodeDoneDao {
    @Insert
    void insert(EllatiaEpisodeDone vodId);
    @Update
    void update(EllatiaEpisodeDone vodId);
    @Delete
    void delete(EllatiaEpisodeDone vodId);
}
