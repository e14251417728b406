/*
 * Renders a comics ranking card laid out like RankViewBinder, with category tabs over entries, but
 * the entry list scrolls horizontally and the header opens ComicsRankActivity. A second shared
 * field, thisPosition, holds the adapter position of the entry currently drawn highlighted. The
 * scroll listener sets it to the first visible position, and MyAdapter2.convert reads it to choose
 * which of two image views each row shows. Switching tabs resets thisPosition to 0 and scrolls the
 * list back to its start, so the highlight and the visible items stay in step.
 */
package cn.zalvora.main.page.main.found.book.viewbinder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import app.util2.ImageLoader;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.found.book.comics.ComicsRankActivity;
import cn.zalvora.main.page.search.SearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.NovelMianBean;

public final class RankViewBinder2 extends ItemViewBinder<NovelMianBean, RankViewBinder2.ViewHolder> {
    private final Context context;
    private final int SEARCH_TYPE;

    public RankViewBinder2(Context context, int SEARCH_TYPE) {
        this.context = context;
        this.SEARCH_TYPE = SEARCH_TYPE;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.binder_book_rank2, parent, false);
        return new ViewHolder(view);
    }

    public final int getSelIndex() {
        return selIndex;
    }

    public final void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }

    private int selIndex;

    public final int getThisPosition() {
        return thisPosition;
    }

    public final void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    /**
     * Adapter position of the row that shows image2 instead of image; only a tab switch and the
     * scroll listener change it.
     */
    private int thisPosition;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NovelMianBean item) {
        // getRank() must contain an element at this index, or the get on the data-list line
        // throws.
        selIndex = item.getSelIndex();
        holder.getLl_rank_gd().setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ComicsRankActivity.class)));
        holder.getRecycler_type().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.getRecycler_data().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        MyAdapter myAdapter = new MyAdapter();
        myAdapter.setNewData(item.getRank());
        holder.getRecycler_type().setAdapter(myAdapter);


        MyAdapter2 myAdapter2 = new MyAdapter2();
        myAdapter2.setNewData(item.getRank().get(selIndex).getList());
        holder.getRecycler_data().setAdapter(myAdapter2);


        myAdapter2.setOnItemClickListener((adapter, view, position) -> SearchActivity.Companion.start(getContext(), SEARCH_TYPE, myAdapter2.getData().get(position).getName()));

        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selIndex != position) {
                setSelIndex(position);
                adapter.notifyDataSetChanged();
                // Resetting to 0 together with scrollToPosition(0) puts the highlight on the first
                // item of the new list, which is where the list starts after the scroll.
                setThisPosition(0);
                myAdapter2.setNewData(item.getRank().get(selIndex).getList());
                holder.getRecycler_data().scrollToPosition(0);
            }
        });
        // Track the first visible item so that it can be shown highlighted
        holder.getRecycler_data().clearOnScrollListeners();
        // The clear just above is needed because holders are reused across binds; without it each
        // bind would stack another listener on the same RecyclerView.
        holder.getRecycler_data().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs when scrolling stops or a drag begins. For example, if a fling
                // ends with item 3 at the leading edge, thisPosition becomes 3 and that row
                // switches to image2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The cast holds because each bind sets recycler_data's layout manager to a
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // This returns RecyclerView.NO_POSITION (-1) when no item is visible; then
                        // no row matches thisPosition.
                        int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // A redraw happens only when the first visible position actually changed,
                        // so repeated idle or drag events with the same leading item cost nothing.
                        if (getThisPosition() != findFirstVisibleItemPosition) {
                            setThisPosition(findFirstVisibleItemPosition);
                            myAdapter2.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    public final class MyAdapter extends BaseQuickAdapter<NovelMianBean.RankBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_book_type);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.RankBean item) {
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
            super(R.layout.item_book6);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.BannerListBean item) {
            ImageLoader.INSTANCE.loadImage(helper.itemView, item.getImage(), helper.getView(R.id.image) , ImageLoader.INSTANCE.makeRoundedOptions5());
            // Both image views are loaded with the same image on every bind, so either one can be
            // shown when thisPosition moves.
            ImageLoader.INSTANCE.loadImage(helper.itemView, item.getImage(), helper.getView(R.id.image2) , ImageLoader.INSTANCE.makeRoundedOptions5());
            helper.setText(R.id.tv_name, item.getName());
            // Example: a hot value of 12 is shown as "12 万热度".
            helper.setText(R.id.tv_redu, item.getHot() + " 万热度");
            // setGone(id, true) hides the view. The row at thisPosition hides image and shows
            // image2; every other row shows image and hides image2.
            helper.setGone(R.id.image, getThisPosition() == helper.getLayoutPosition());
            helper.setGone(R.id.image2, getThisPosition() != helper.getLayoutPosition());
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
