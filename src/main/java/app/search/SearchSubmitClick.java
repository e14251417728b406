/*
 * Click listener for the search activity's submit button; what it does depends on the pager page.
 * On any page but 0 it acts as cancel: it relabels the button, resets the view model, returns to
 * page 0, empties the input and sets suppressSearch to false. On page 0 it runs a search for the
 * typed text, records it in history, hides the suggestion list and shows the pager.
 */
package app.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchActivity;

import com.welvovel.base.view.wiget.GestureForbidViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSubmitClick implements View.OnClickListener {
	public final /* synthetic */ SearchActivity $this_apply;

	public SearchSubmitClick(SearchActivity searchActivity) {
		this.$this_apply = searchActivity;
	}

	public final void onClick(View view) {
		SearchActivity searchActivity = $this_apply;
		SearchActivity.Companion companion = SearchActivity.Companion;
		Intrinsics.checkNotNullParameter(searchActivity, "this$0");
		// Page 0 is the non-result page; any other page, such as page 1 set by the text observer,
		// takes the cancel path.
		if (((GestureForbidViewPager) searchActivity.findViewById(R.id.viewpager)).getCurrentItem() != 0) {
			((TextView) searchActivity.findViewById(R.id.tv_cancel)).setText("搜索");
			searchActivity.getMViewModel().resetState(true);
			((GestureForbidViewPager) searchActivity.findViewById(R.id.viewpager)).setCurrentItem(0);
			((EditText) searchActivity.findViewById(R.id.et_content)).setText("");
			searchActivity.suppressSearch = false;
			return;
		}
		String obj = ((EditText) searchActivity.findViewById(R.id.et_content)).getText().toString();
		boolean z = false;
		// Empty input does nothing, so no blank search or blank history entry is made.
		if (obj == null || obj.length() == 0) {
			z = true;
		}
		if (!z) {
			// The text is added to history before the search starts.
			searchActivity.getMViewModel().addSearchHistory(obj);
			searchActivity.getMViewModel().startSearch(obj);
			((RecyclerView) searchActivity.findViewById(R.id.rcy_search)).setVisibility(8);
			((GestureForbidViewPager) searchActivity.findViewById(R.id.viewpager)).setVisibility(0);
		}
	}
}
