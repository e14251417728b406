/*
 * Observer that feeds each emitted list to SearchHotFragment's hotAdapter, the fragment's second
 * adapter. Its rows are replaced through setNewData on every change.
 */
package app.search;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchHotFragment;

import java.util.List;

public final class HotSearchCAdapterObserver implements Observer {
    public final SearchHotFragment fragment;

    public HotSearchCAdapterObserver(SearchHotFragment searchHotFragment) {
        this.fragment = searchHotFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchHotFragment fragment = this.fragment;
        List list = (List) obj;
        fragment.hotAdapter.setNewData(list);
    }
}
