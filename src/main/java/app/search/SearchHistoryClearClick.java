/*
 * Click listener that clears the search history stored under the view model's current key and then
 * asks the view model to refresh its history. The list is read, emptied and turned into JSON with
 * the shared Gson instance. It is then written back to the search-history preferences, so the
 * stored value becomes an empty JSON array.
 */
package app.search;

import app.common.DisplayUtils;
import android.view.View;

import app.search2.SearchHistory;

import cn.zalvora.main.page.search.SearchHotFragment;
import cn.zalvora.main.page.search.SearchViewModel;

import com.welvovel.base.BaseApp;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryClearClick implements View.OnClickListener {
	public final /* synthetic */ SearchHotFragment $this_apply;

	public SearchHistoryClearClick(SearchHotFragment searchHotFragment) {
		this.$this_apply = searchHotFragment;
	}

	public final void onClick(View view) {
		SearchHotFragment searchHotFragment = $this_apply;
		int i = SearchHotFragment.DEFAULT_VALUE;
		Intrinsics.checkNotNullParameter(searchHotFragment, "this$0");
		SearchViewModel searchViewModel = (SearchViewModel) searchHotFragment.getMViewModel();
		Objects.requireNonNull(searchViewModel);
		SearchHistory searchHistory = SearchHistory.instance;
		// The key comes from the view model, so only the history under the current key is cleared.
		String currentHistoryKey = searchViewModel.currentHistoryKey();
		Intrinsics.checkNotNullParameter(currentHistoryKey, "key");
		List<String> list = SearchHistory.getSearchHistory(currentHistoryKey);
		list.clear();
		String json = SearchHistory.getGson().toJson(list);
		DisplayUtils.savePreference(BaseApp.getInstance(), currentHistoryKey, json, "sp_search_history");
		// Runs after the save, so a refresh that reads preferences sees the emptied list.
		searchViewModel.refreshVideoHistory();
	}
}
