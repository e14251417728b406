package app.ellatia.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 点击过的剧集
 */
@Entity(tableName = "t_playletepisode_done", indices = {
    @Index("vod_id")
})
public final class EllatiaEpisodeDone {

    // Stays 0 on new objects, so an insert lets the table assign the key.
    @PrimaryKey(autoGenerate = true)
    public long id;

    // 影片id
    @ColumnInfo(name = "vod_id")
    public String vodId = "";

    public String name = "";

    public String url = "";

    // The generated SQL quotes this column because from is an SQL keyword.
    @ColumnInfo(name = "from")
    public String from = "";

    // 点击过的集数
    @ColumnInfo(name = "nid")
    public int nid;

}
