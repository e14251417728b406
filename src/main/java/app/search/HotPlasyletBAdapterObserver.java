/*
 * Observer that hands each emitted list to the fragment's historyAdapter through setNewData,
 * replacing the rows it showed. historyAdapter must already exist when the first value arrives.
 */
package app.search;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchHotPlasyletFragment;

import java.util.List;

public final class HotPlasyletBAdapterObserver implements Observer {
    public final SearchHotPlasyletFragment fragment;

    public HotPlasyletBAdapterObserver(SearchHotPlasyletFragment searchHotPlasyletFragment) {
        this.fragment = searchHotPlasyletFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchHotPlasyletFragment fragment = this.fragment;
        List list = (List) obj;
        fragment.historyAdapter.setNewData(list);
    }
}
