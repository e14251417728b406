/*
 * Observer that, for each emitted result list, writes a status text containing the list's size
 * into tv_state. It then replaces the result adapter's rows with that list.
 */
package app.search;

import cn.zalvora.main.R;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchResultPlasyletFragment;

import java.util.List;

public final class PlasyletResultCountObserver implements Observer {
    public final SearchResultPlasyletFragment fragment;

    public PlasyletResultCountObserver(SearchResultPlasyletFragment searchResultPlasyletFragment) {
        this.fragment = searchResultPlasyletFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultPlasyletFragment fragment = this.fragment;
        List list = (List) obj;
        View view = fragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_state)))
                .setText("\u641c\u7d22\u4e2d\uff0c\u5df2\u641c\u7d22(" + list.size()
                        + ")\u6761\u7ed3\u679c");
        fragment.adapter.setNewData(list);
    }
}
