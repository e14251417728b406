/*
 * Click listener that sends the search activity through its normal back handling when its view is
 * tapped.
 */
package app.search;

import android.view.View;

import cn.zalvora.main.page.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBackClick implements View.OnClickListener {
	public final /* synthetic */ SearchActivity $this_apply;

	public SearchBackClick(SearchActivity searchActivity) {
		this.$this_apply = searchActivity;
	}

	public final void onClick(View view) {
		SearchActivity searchActivity = $this_apply;
		SearchActivity.Companion companion = SearchActivity.Companion;
		// Fails fast if the activity reference is null, before any call is made on it.
		Intrinsics.checkNotNullParameter(searchActivity, "this$0");
		searchActivity.onBackPressed();
	}
}
