/*
 * Observer for SearchResultFragment that writes a status text containing the size of each emitted
 * list into tv_state, then replaces the adapter's rows with that list. A list of 5 puts (5) into
 * the text.
 */
package app.search;

import cn.zalvora.main.R;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchResultFragment;

import java.util.List;

public final class SearchResultCountObserver implements Observer {
    public final SearchResultFragment fragment;

    public SearchResultCountObserver(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultFragment fragment = this.fragment;
        List list = (List) obj;
        View view = fragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_state)))
                .setText("\u641c\u7d22\u4e2d\uff0c\u5df2\u641c\u7d22(" + list.size()
                        + ")\u6761\u7ed3\u679c");
        // After this, the adapter's getData reflects the list, and SearchStateObserver counts that
        // data for its finished and stopped texts.
        fragment.adapter.setNewData(list);
    }
}
