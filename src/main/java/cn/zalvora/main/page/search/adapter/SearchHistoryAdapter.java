/*
 * Binds each search-history string into item_search_history by writing it to the tv_search
 * TextView; helper is checked for null first, so a missing holder fails before any binding.
 */
package cn.zalvora.main.page.search.adapter;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {




    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        Intrinsics.checkNotNullParameter(helper, "helper");

        helper.setText(R.id.tv_search, item);
    }
}
