package app.search2;

import com.google.gson.Gson;

import j.p.c.k_2;

/**
 * Supplies a plain default Gson for PlaySearchHistory.
 */
public final class PlaySearchHistoryGsonProvider extends k_2 implements j.p.b.a {
    public static final PlaySearchHistoryGsonProvider INSTANCE = new PlaySearchHistoryGsonProvider();

    public PlaySearchHistoryGsonProvider() {
        super(0);
    }

    @Override // j.p.b.a
    public Object invoke() {
        // Each call builds a new instance with no custom adapters.
        return new Gson();
    }
}
