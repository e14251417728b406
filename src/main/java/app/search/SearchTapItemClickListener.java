/*
 * Item-click handler for SearchPlasyletTapFragment. The tapped string item is added to the
 * play-search history and then searched for through the fragment's view model, the same two calls
 * SearchSubmitClickListener makes, without reading et_content.
 */
package app.search;

import android.view.View;

import cn.zalvora.main.page.search.SearchPlasyletTapFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchTapItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchPlasyletTapFragment fragment;

    public SearchTapItemClickListener(SearchPlasyletTapFragment searchPlasyletTapFragment) {
        this.fragment = searchPlasyletTapFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SearchPlasyletTapFragment fragment = this.fragment;
        String item = (String) fragment.adapter.getItem(i);
        // Each step re-reads the item at position i and skips itself when the item is null, so a
        // null entry starts no search and adds no history.
        if (item != null) {
            fragment.getMViewModel().addPlasyletHistory(item);
        }
        String item1 = (String) fragment.adapter.getItem(i);
        if (item1 != null) {
            fragment.getMViewModel().startPlasyletSearch(item1);
        }
    }
}
