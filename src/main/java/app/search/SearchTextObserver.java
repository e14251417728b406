/*
 * Observer that puts observed text into the search activity's input and switches the pager to page
 * 1. It sets suppressSearch, writes the text and moves the cursor to the end. It then hides the
 * soft keyboard, moves the pager and changes the submit button to its cancel label.
 */
package app.search;

import app.common.DisplayUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchActivity;

import com.welvovel.base.view.wiget.GestureForbidViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextObserver implements Observer {
	public final /* synthetic */ SearchActivity $this_apply;

	public SearchTextObserver(SearchActivity searchActivity) {
		this.$this_apply = searchActivity;
	}

	public final void onChanged(Object obj) {
		SearchActivity searchActivity = $this_apply;
		String str = (String) obj;
		SearchActivity.Companion companion = SearchActivity.Companion;
		Intrinsics.checkNotNullParameter(searchActivity, "this$0");
		// Set before setText, so the flag is already on when the field changes; the cursor then
		// goes to the text length, so "abc" puts it at 3.
		searchActivity.suppressSearch = true;
		((EditText) searchActivity.findViewById(R.id.et_content)).setText(str);
		((EditText) searchActivity.findViewById(R.id.et_content)).setSelection(((EditText) searchActivity.findViewById(R.id.et_content)).getText().toString().length());
		EditText editText = (EditText) searchActivity.findViewById(R.id.et_content);
		// Fails fast if the input field is missing, before the keyboard helper gets it.
		Intrinsics.checkNotNullExpressionValue(editText, "et_content");
		DisplayUtils.hideSoftKeyboard(editText);
		((GestureForbidViewPager) searchActivity.findViewById(R.id.viewpager)).setCurrentItem(1);
		((TextView) searchActivity.findViewById(R.id.tv_cancel)).setText("取消");
	}
}
