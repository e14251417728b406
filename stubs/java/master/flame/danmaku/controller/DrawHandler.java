// Stand-in for DanmakuFlameMaster (master.flame.danmaku): only the view's callback lives here, as
// the stand-in's DanmakuView keeps its own clock.
package master.flame.danmaku.controller;

public final class DrawHandler {

    private DrawHandler() {
    }

    public interface Callback {
        /** DanmakuView.prepare has taken the parser's danmakus; the view shows them once started. */
        default void prepared() {
        }
    }
}
