/*
 * Click handler that forwards the item it was built with to the search adapter's
 * bookClickListener.
 */
package cn.zalvora.main.page.search.listener;

import android.view.View;

import cn.zalvora.main.page.search.adapter.SearchResultAdapter;

/**
 * 搜索结果项点击监听器
 * */
public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final Object item;

    public SearchResultClickListener(SearchResultAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        SearchResultAdapter searchAdapter = this.adapter;
        Object clickedItem = this.item;
        // The item is fixed at construction, not looked up by position at click time, so later
        // list changes do not alter what is passed.
        searchAdapter.bookClickListener.onResultClick(clickedItem);
    }

}
