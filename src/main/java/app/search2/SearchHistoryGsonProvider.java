/*
 * Function that returns a new Gson; SearchHistory passes it to LazyKt.lazy, so it runs once, at
 * the first getGson call.
 */
package app.search2;

import com.google.gson.Gson;

import kotlin.jvm.internal.Lambda;

public final class SearchHistoryGsonProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final SearchHistoryGsonProvider INSTANCE = new SearchHistoryGsonProvider();

    public SearchHistoryGsonProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return new Gson();
    }
}
