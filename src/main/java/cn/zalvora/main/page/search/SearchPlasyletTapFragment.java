/*
 * Fragment that shows a two-column grid of recommendation strings taken from its arguments. The
 * strings come from the "recommend" string list in the argument bundle. They are handed to a
 * SearchHotAdapter2, and item clicks go to SearchTapItemClickListener.
 */
package cn.zalvora.main.page.search;

import cn.zalvora.main.R;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchTapItemClickListener;

import cn.zalvora.main.page.search.adapter.SearchHotAdapter2;

import com.welvovel.base.ui.BaseVmFragment;

import java.util.ArrayList;

public final class SearchPlasyletTapFragment extends BaseVmFragment<SearchViewModel> {
    public SearchHotAdapter2 adapter;
    public final int layoutId;

    public SearchPlasyletTapFragment() {
        // The default constructor passes mask 0, so the given fragment_search_tap layout is used
        // directly.
        this(R.layout.fragment_search_tap, 0);
    }

    public SearchPlasyletTapFragment(int layoutId, int defaultsMask) {
        this.adapter = new SearchHotAdapter2();
        // Bit 0 of defaultsMask selects the default layout instead of layoutId
        this.layoutId = (defaultsMask & 1) != 0 ? R.layout.fragment_search_tap : layoutId;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public boolean isActivityMode() {
        return true;
    }

    @Override
    public void initView() {
        ((RecyclerView)this.getView().findViewById(R.id.listview)).setLayoutManager(new GridLayoutManager(this.getMContext(), 2));
        Bundle bundle = this.getArguments();
        // A missing bundle or a missing "recommend" key gives null, which is passed straight to
        // setNewData.
        ArrayList<String> recommend = bundle==null?null:bundle.getStringArrayList("recommend");
        this.adapter.setNewData(recommend);
        ((RecyclerView)this.getView().findViewById(R.id.listview)).setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new SearchTapItemClickListener(this));
    }

    @Override
    public void observe() {
    }

    @Override
    public Class<SearchViewModel> viewModelClass() {
        return SearchViewModel.class;
    }

    @Override
    public void _$_clearFindViewByIdCache() {}
}
