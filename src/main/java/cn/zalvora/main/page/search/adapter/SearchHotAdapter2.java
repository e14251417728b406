/*
 * Renders plain strings as ranked hot-search rows, reusing the item_search_hot layout. The top
 * three positions share the main colour, later rows turn gray with the nothing background, and the
 * status icon is hidden on every row.
 */
package cn.zalvora.main.page.search.adapter;

import cn.zalvora.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHotAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {



    public SearchHotAdapter2() {
        super(R.layout.item_search_hot);

    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        // Positions 0 to 2 all use the main colour. From position 3 the text turns rank_gray and
        // the rank's background is set to the nothing colour.
        switch (helper.getAdapterPosition()) {
            case 0:
            case 1:
            case 2: {
                helper.setTextColor(R.id.tv_rank,
                        mContext.getResources().getColor(R.color.main));
                break;
            }
            default: {
                helper.setTextColor(R.id.tv_rank,
                        mContext.getResources().getColor(R.color.rank_gray));
                helper.setBackgroundColor(R.id.tv_rank,
                        mContext.getResources().getColor(R.color.nothing));
                break;
            }
        }

        // Passing false hides iv_status, because plain strings carry no status to show.
        helper.setGone(R.id.iv_status, false);

        // Rank text is the position plus one, so the fourth row reads "4".
        helper.setText(R.id.tv_rank,
                String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.tv_content, item);
    }
}
