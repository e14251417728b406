/*
 * Observer that, on each emitted list, hides the rl_state layout and then replaces the
 * SearchResultFragment adapter's rows with the list.
 */
package app.search;

import cn.zalvora.main.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchResultFragment;

import java.util.List;

public final class SearchResultListObserver implements Observer {
    public final SearchResultFragment fragment;

    public SearchResultListObserver(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultFragment fragment = this.fragment;
        List list = (List) obj;
        View view = fragment.getView();
        ((RelativeLayout) (view == null ? null : view.findViewById(R.id.rl_state))).setVisibility(View.GONE);
        fragment.adapter.setNewData(list);
        if (list != null) {
            list.isEmpty();
        }
    }
}
