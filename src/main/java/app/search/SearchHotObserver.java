/*
 * Observer that rebuilds the hot-search tab strip on the fragment whenever new search data
 * arrives. It builds a first tab from the bean's hot list and places it ahead of the bean's class
 * tabs. It then gives the fragment's recycler view a horizontal layout manager and a new adapter.
 */
package app.search;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.search.SearchHotFragment;
import cn.zalvora.main.page.search.HotClassAdapter;

import com.welvovel.base.bean.NewSearchBean;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHotObserver implements Observer {
	public final /* synthetic */ SearchHotFragment $this_apply;

	public SearchHotObserver(SearchHotFragment searchHotFragment) {
		this.$this_apply = searchHotFragment;
	}

	public final void onChanged(Object obj) {
		SearchHotFragment searchHotFragment = $this_apply;
		NewSearchBean newSearchBean = (NewSearchBean) obj;
		int i = SearchHotFragment.DEFAULT_VALUE;
		Intrinsics.checkNotNullParameter(searchHotFragment, "this$0");
		// The extra tab gets a fixed title and holds the hot items as its recommendations;
		// clearing first means only those items are in it.
		NewSearchBean.ClassBean classBean = new NewSearchBean.ClassBean();
		classBean.setType_name("热搜");
		classBean.getRecommend().clear();
		classBean.getRecommend().addAll(newSearchBean.getHot());
		// Works on a copy of the tab list, so the observed bean is left as it is.
		ArrayList<NewSearchBean.ClassBean> classList = new ArrayList<>(newSearchBean.getClassX());
		// Inserting at index 0 puts the hot tab first, so with two class tabs the adapter gets
		// three: the hot tab, then the two.
		classList.add(0, classBean);
		((RecyclerView) searchHotFragment.getView().findViewById(R.id.recyclerview_view_page)).setLayoutManager(new LinearLayoutManager(searchHotFragment.getMContext(), 0, false));
		((RecyclerView) searchHotFragment.getView().findViewById(R.id.recyclerview_view_page)).setAdapter(new HotClassAdapter(searchHotFragment, R.layout.fragment_search_tap2, classList));
	}
}
