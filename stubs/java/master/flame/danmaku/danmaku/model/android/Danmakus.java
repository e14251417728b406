// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the danmaku collection a DanmakuView
// shows from. Clearing it takes every danmaku off the view's timeline and, at the view's next
// frame, off the screen.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    public boolean addItem(BaseDanmaku item) {
        return items.add(item);
    }

    public boolean contains(BaseDanmaku item) {
        return items.contains(item);
    }

    public Collection<BaseDanmaku> getCollection() {
        return Collections.unmodifiableList(items);
    }

    public void clear() {
        items.clear();
    }
}
