/*
 * Reads the search history, a JSON array of strings stored under a caller-given key in the
 * "sp_search_history" preference file. It decodes the text with a Gson that is built on first use
 * and then shared.
 */
package app.search2;

import com.google.gson.Gson;
import com.welvovel.base.BaseApp;

import app.common.DisplayUtils;
import com.google.gson.reflect.TypeToken;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistory {
    public static final SearchHistory instance = null;
    public static final Lazy gson = LazyKt.lazy(SearchHistoryGsonProvider.INSTANCE);

    public static final Gson getGson() {
        return (Gson) gson.getValue();
    }

    public static final List<String> getSearchHistory(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String json = DisplayUtils.getPreference(BaseApp.getInstance(), key, "", "sp_search_history");
        // An empty string, also the default for a missing key, yields a new empty mutable list
        // without calling Gson.
        if (json.length() == 0) {
            return new ArrayList();
        }
        // The anonymous TypeToken keeps the List<String> element type. A stored value that Gson
        // decodes to null makes the next check throw.
        Object fromJson = getGson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "{\n            mGson.from\u2026e\n            )\n        }");
        return (List) fromJson;
    }
}
