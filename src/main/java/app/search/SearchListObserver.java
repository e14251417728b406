/*
 * Observer that receives search suggestions for the search activity and refreshes the suggestion
 * list. A non-empty result shows the suggestion list and hides the view pager. Each item's
 * suggestion text is then copied into the activity's suggestions list. Finally the adapter is told
 * the data changed and a selection listener is attached.
 */
package app.search;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchActivity;
import cn.zalvora.main.page.search.adapter.PopupWindowCommonAdapter;

import com.welvovel.base.bean.SearchListBean;
import com.welvovel.base.view.wiget.GestureForbidViewPager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchListObserver implements Observer {
	public final /* synthetic */ SearchActivity $this_apply;

	public SearchListObserver(SearchActivity searchActivity) {
		this.$this_apply = searchActivity;
	}

	public final void onChanged(Object obj) {
		SearchActivity searchActivity = $this_apply;
		List<SearchListBean> list = (List) obj;
		SearchActivity.Companion companion = SearchActivity.Companion;
		Intrinsics.checkNotNullParameter(searchActivity, "this$0");
		Intrinsics.checkNotNullExpressionValue(list, "it");
		// An empty result leaves visibility as it is, but the suggestions list is still cleared
		// below.
		if (!(list.size() == 0)) {
			((RecyclerView) searchActivity.findViewById(R.id.rcy_search)).setVisibility(0);
			((GestureForbidViewPager) searchActivity.findViewById(R.id.viewpager)).setVisibility(8);
		}
		searchActivity.suggestions.clear();
		int i = 0;
		int size = list.size();
		// Copies items in order: for three results, indexes 0, 1 and 2 are read, and the loop
		// stops when i2 reaches 3.
		if (size > 0) {
			while (true) {
				int i2 = i + 1;
				searchActivity.suggestions.add(list.get(i).getSuggestion());
				if (i2 >= size) {
					break;
				}
				i = i2;
			}
		}
		RecyclerView.Adapter baseAdapter = searchActivity.suggestAdapter;
		// The adapter must already exist; a null one fails here before the refresh.
		Intrinsics.checkNotNull(baseAdapter);
		baseAdapter.notifyDataSetChanged();
		PopupWindowCommonAdapter popupWindowCommonAdapter = searchActivity.suggestAdapter;
		Intrinsics.checkNotNull(popupWindowCommonAdapter);
		// A new listener is attached on every update, replacing the previous one.
		popupWindowCommonAdapter.itemClickListener = new SearchSuggestionSelect(searchActivity);
	}
}
