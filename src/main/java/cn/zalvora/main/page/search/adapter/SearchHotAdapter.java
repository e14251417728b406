/*
 * Fills the hot-search ranking rows from SearchBean items using item_search_hot. Each row's rank
 * colour and number come from its adapter position, its status icon comes from the bean's status,
 * and its text is the bean's vod_name.
 */
package cn.zalvora.main.page.search.adapter;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.SearchBean;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHotAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {



    public SearchHotAdapter() {
        super(R.layout.item_search_hot);

    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        // Colour depends on list position, not on the bean: positions 0, 1 and 2 get rank1, rank2
        // and rank3, and position 3 onward gets rank_gray.
        switch (helper.getAdapterPosition()) {
            case 0: {
                helper.setTextColor(R.id.tv_rank,
                        mContext.getResources().getColor(R.color.rank1));
                break;
            }
            case 1: {
                helper.setTextColor(R.id.tv_rank,
                        mContext.getResources().getColor(R.color.rank2));
                break;
            }
            case 2: {
                helper.setTextColor(R.id.tv_rank,
                        mContext.getResources().getColor(R.color.rank3));
                break;
            }
            default: {
                helper.setTextColor(R.id.tv_rank,
                        mContext.getResources().getColor(R.color.rank_gray));
                break;
            }
        }

        // Statuses -1 and 0 both show the normal icon and status 1 shows the up icon; any other
        // value sets no image here.
        switch (item.getStatus()) {
            case -1:
            case 0: {
                helper.setImageResource(R.id.iv_status, R.mipmap.ic_search_hot_normal);
                break;
            }
            case 1: {
                helper.setImageResource(R.id.iv_status, R.mipmap.ic_search_hot_up);
            }
        }

        // The rank shown is one-based, so position 0 displays "1" and position 9 displays "10".
        helper.setText(R.id.tv_rank,
                String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.tv_content, item.getVod_name());
    }
}
