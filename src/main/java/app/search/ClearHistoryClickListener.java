/*
 * Click handler that empties the stored play-search history, writes the empty result back to
 * preferences, and then asks the fragment's SearchViewModel to refresh its history.
 */
package app.search;

import app.common.DisplayUtils;
import android.view.View;

import cn.zalvora.main.page.search.SearchHotPlasyletFragment;
import cn.zalvora.main.page.search.SearchViewModel;

import com.welvovel.base.BaseApp;
import com.welvovel.base.ui.BaseVmFragment;

import app.search2.PlaySearchHistory;

import java.util.List;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchHotPlasyletFragment fragment;

    public ClearHistoryClickListener(SearchHotPlasyletFragment searchHotPlasyletFragment) {
        this.fragment = searchHotPlasyletFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseVmFragment fragment = this.fragment;
        SearchViewModel viewModel = (SearchViewModel) fragment.getMViewModel();
        // The list is read under the "key_history_plasylet_video" key, and the save below writes
        // to the same key in the "sp_search_history_plasylet" file, so the two names must stay
        // paired.
        List<String> list = PlaySearchHistory.getPlaySearchHistory("key_history_plasylet_video");
        list.clear();
        // The cleared list is serialized with the shared Gson and saved before
        // refreshPlasyletHistory runs.
        String json = PlaySearchHistory.getGson().toJson(list);
        DisplayUtils.savePreference(BaseApp.getContext(), "key_history_plasylet_video", json, "sp_search_history_plasylet");
        viewModel.refreshPlasyletHistory();
    }
}
