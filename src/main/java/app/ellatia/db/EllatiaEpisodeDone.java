package app.ellatia.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * 点击过的剧集
 */
@Entity(tableName = "t_playletepisode_done", indices = {
    @Index("vod_id")
})
public final class EllatiaEpisodeDone {

    // 影片id
    @ColumnInfo(name = "vod_id")
    public String vodId = "";

    // 点击过的集数
    @ColumnInfo(name = "nid")
    public int nid;

}
