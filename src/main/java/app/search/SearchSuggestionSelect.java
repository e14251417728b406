/*
 * Handles a tap on a suggestion: it hides the suggestion list, shows the pager, records the tapped
 * text in search history and starts a search with it.
 */
package app.search;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchActivity;
import cn.zalvora.main.page.search.SearchViewModel;
import cn.zalvora.main.page.search.adapter.PopupWindowCommonAdapter;

import com.welvovel.base.view.wiget.GestureForbidViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionSelect implements PopupWindowCommonAdapter.ItemClickListener {
	public final /* synthetic */ SearchActivity $this_apply;

	public SearchSuggestionSelect(SearchActivity searchActivity) {
		this.$this_apply = searchActivity;
	}

	@Override
	public void onItemClick(int i, String str) {
		((RecyclerView) $this_apply.findViewById(R.id.rcy_search)).setVisibility(8);
		((GestureForbidViewPager) $this_apply.findViewById(R.id.viewpager)).setVisibility(0);
		SearchViewModel model = $this_apply.getMViewModel();
		// The tapped text must not be null; a null fails here before anything is recorded.
		Intrinsics.checkNotNull(str);
		model.addSearchHistory(str);
		$this_apply.getMViewModel().startSearch(str);
		// suppressSearch is set to true only after the search has started.
		$this_apply.suppressSearch = true;
	}
}
