/*
 * Item-click handler for SearchTapFragment's list. The vod_name of the tapped RecommendBean is
 * first saved to the search history, then used to start a search, both through the fragment's
 * SearchViewModel.
 */
package app.search;

import android.view.View;

import cn.zalvora.main.page.search.SearchTapFragment;
import cn.zalvora.main.page.search.SearchViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.NewSearchBean;

public final class SearchTapClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchTapFragment fragment;

    public SearchTapClickListener(SearchTapFragment searchTapFragment) {
        this.fragment = searchTapFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SearchTapFragment fragment = this.fragment;
        // The item at position i is fetched again for each step. When it is null, that step is
        // skipped rather than cast and read, so a missing item triggers neither step.
        if ((NewSearchBean.ClassBean.RecommendBean) fragment.adapter.getItem(i) != null) {
            SearchViewModel viewModel = fragment.getMViewModel();
            Object item = fragment.adapter.getItem(i);
            viewModel.addSearchHistory(((NewSearchBean.ClassBean.RecommendBean) item).getVod_name());
        }
        // The search runs only after the history step, so a present item's name is stored before
        // it is searched.
        if ((NewSearchBean.ClassBean.RecommendBean) fragment.adapter.getItem(i) != null) {
            SearchViewModel viewModel = fragment.getMViewModel();
            Object item = fragment.adapter.getItem(i);
            viewModel.startSearch(((NewSearchBean.ClassBean.RecommendBean) item).getVod_name());
        }
    }
}
