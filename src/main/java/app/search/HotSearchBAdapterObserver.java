/*
 * Observer that passes each emitted list to SearchHotFragment's historyAdapter via setNewData. The
 * adapter's rows are replaced wholesale on every change rather than appended.
 */
package app.search;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchHotFragment;

import java.util.List;

public final class HotSearchBAdapterObserver implements Observer {
    public final SearchHotFragment fragment;

    public HotSearchBAdapterObserver(SearchHotFragment searchHotFragment) {
        this.fragment = searchHotFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchHotFragment fragment = this.fragment;
        List list = (List) obj;
        fragment.historyAdapter.setNewData(list);
    }
}
