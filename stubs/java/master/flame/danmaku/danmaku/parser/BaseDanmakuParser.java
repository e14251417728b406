// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the source of the danmakus a DanmakuView
// starts with. This base gives none; danmakus then come through DanmakuView.addDanmaku.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    private Danmakus danmakus;

    protected Danmakus parse() {
        return new Danmakus();
    }

    /** Parses once, then gives the same collection. */
    public Danmakus getDanmakus() {
        if (danmakus == null)
            danmakus = parse();
        return danmakus;
    }
}
