/*
 * Renders a ranking card for a NovelMianBean as a horizontal strip of rank-category tabs above a
 * two-column grid of the entries in the selected category. The field selIndex is copied from the
 * item on each bind. The tab adapter's convert reads it to draw the highlight, and the tab click
 * handler reads it to choose which category's list feeds the grid. Clicking the header ll_rank_gd
 * opens NovelRankActivity. Clicking an entry opens SearchActivity with this binder's search type
 * and that entry's name.
 */
package cn.zalvora.main.page.main.found.book.viewbinder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import app.util2.ImageLoader;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.found.book.novel.NovelRankActivity;
import cn.zalvora.main.page.search.SearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.NovelMianBean;

public final class RankViewBinder extends ItemViewBinder<NovelMianBean, RankViewBinder.ViewHolder> {
    private final Context context;
    /**
     * Passed unchanged to SearchActivity.Companion.start as the search category for every entry
     * click.
     */
    private final int SEARCH_TYPE;

    public RankViewBinder(Context context, int SEARCH_TYPE) {
        this.context = context;
        this.SEARCH_TYPE = SEARCH_TYPE;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.binder_book_rank, parent, false);
        return new ViewHolder(view);
    }

    public final int getSelIndex() {
        return selIndex;
    }

    public final void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }

    /**
     * Index into item.getRank() of the highlighted tab; each bind resets it from the item, so a
     * tab chosen by click holds only until the row is bound again.
     */
    private int selIndex;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NovelMianBean item) {
        // getRank() must contain an element at this index, otherwise the get a few lines below
        // throws IndexOutOfBoundsException.
        selIndex = item.getSelIndex();
        holder.getLl_rank_gd().setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), NovelRankActivity.class)));
        holder.getRecycler_type().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.getRecycler_data().setLayoutManager(new GridLayoutManager(context, 2));

        // Both adapters are created anew on every bind, so the click listeners below close over
        // this item and its own adapters only.
        MyAdapter myAdapter = new MyAdapter();
        myAdapter.setNewData(item.getRank());
        holder.getRecycler_type().setAdapter(myAdapter);


        MyAdapter2 myAdapter2 = new MyAdapter2();
        myAdapter2.setNewData(item.getRank().get(selIndex).getList());
        holder.getRecycler_data().setAdapter(myAdapter2);


        myAdapter2.setOnItemClickListener((adapter, view, position) -> SearchActivity.Companion.start(getContext(), SEARCH_TYPE, myAdapter2.getData().get(position).getName()));

        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicking the tab that is already selected does nothing. Otherwise the new index is
            // stored before notifyDataSetChanged, so convert redraws the highlight against it, and
            // then the grid gets the chosen category's list.
            if (selIndex != position) {
                setSelIndex(position);
                adapter.notifyDataSetChanged();
                myAdapter2.setNewData(item.getRank().get(selIndex).getList());
            }
        });
    }

    public final class MyAdapter extends BaseQuickAdapter<NovelMianBean.RankBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_book_type);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.RankBean item) {
            // A tab whose layout position equals selIndex gets bg_main_15 with white text; every
            // other tab gets bg_f5f5_15 with text_color.
            if (selIndex == helper.getLayoutPosition()) {
                helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_main_15);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_f5f5_15);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color));
            }
            helper.setText(R.id.tv_name, item.getName());
        }
    }

    public final class MyAdapter2 extends BaseQuickAdapter<NovelMianBean.BannerListBean, BaseViewHolder> {
        public MyAdapter2() {
            super(R.layout.item_book4);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.BannerListBean item) {
            ImageLoader.INSTANCE.loadImage(helper.itemView, item.getImage(), helper.getView(R.id.image) , ImageLoader.INSTANCE.makeRoundedOptions5());
            helper.setText(R.id.tv_name, item.getName());
            // The score is shown with the literal suffix appended, e.g. a score of 8.5 becomes
            // "8.5分".
            helper.setText(R.id.tv_score, item.getScore() + "分");
            // Rank numbers are one-based: position 0 shows "1" and position 3 shows "4".
            helper.setText(R.id.tv_index, String.valueOf(helper.getLayoutPosition() + 1));
            // Positions 0 to 2 (ranks 1 to 3) get color_f2376a, and every later rank gets
            // color_777.
            if (helper.getLayoutPosition() > 2) {
                helper.setTextColor(R.id.tv_index, mContext.getResources().getColor(R.color.color_777));
            } else {
                helper.setTextColor(R.id.tv_index, mContext.getResources().getColor(R.color.color_f2376a));
            }
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_rank_gd;

        public final LinearLayout getLl_rank_gd() {
            return ll_rank_gd;
        }

        private final RecyclerView recycler_data;

        public final RecyclerView getRecycler_data() {
            return recycler_data;
        }

        private final RecyclerView recycler_type;

        public final RecyclerView getRecycler_type() {
            return recycler_type;
        }

        /**
         * The three views are looked up once when the holder is created, and each later bind
         * reuses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ll_rank_gd = itemView.findViewById(R.id.ll_rank_gd);
            recycler_type = itemView.findViewById(R.id.recycler_type);
            recycler_data = itemView.findViewById(R.id.recycler_data);
        }
    }
}
