/*
 * Click listener that empties the search input field of the search activity and sets its
 * suppressSearch flag to false.
 */
package app.search;

import android.view.View;
import android.widget.EditText;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClearClick implements View.OnClickListener {
	public final /* synthetic */ SearchActivity $this_apply;

	public SearchClearClick(SearchActivity searchActivity) {
		this.$this_apply = searchActivity;
	}

	public final void onClick(View view) {
		SearchActivity searchActivity = $this_apply;
		SearchActivity.Companion companion = SearchActivity.Companion;
		Intrinsics.checkNotNullParameter(searchActivity, "this$0");
		((EditText) searchActivity.findViewById(R.id.et_content)).setText("");
		// Sets the flag to false, the opposite of what a suggestion tap and the text observer set.
		searchActivity.suppressSearch = false;
	}
}
