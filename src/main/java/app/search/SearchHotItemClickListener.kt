/*
 * Handles taps on hot-search recommendations by adding the item's vod_name to search history and
 * then starting a search for it.
 */
package app.search

import android.view.View
import cn.zalvora.main.page.search.SearchHotFragment
import cn.zalvora.main.page.search.SearchViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvovel.base.bean.NewSearchBean

class SearchHotItemClickListener(val fragment: SearchHotFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int
    ) {
        // Fails if the adapter is null or its item is not a RecommendBean.
        val bean = adapter!!.getItem(position) as NewSearchBean.ClassBean.RecommendBean
        (fragment.mViewModel as SearchViewModel).addSearchHistory(bean.vod_name)
        (fragment.mViewModel as SearchViewModel).startSearch(bean.vod_name)
    }
}
