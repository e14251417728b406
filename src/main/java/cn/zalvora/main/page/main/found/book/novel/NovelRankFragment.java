/*
 * Shows novel rankings in three linked lists: a fixed row of category tabs, a column of rank types
 * from the view model, and the ranked books of the chosen rank type. Tapping a category stores its
 * id in the view model and reloads page 1 of the ranking. Each emission of getMBookTypeList() then
 * rebuilds the rank-type column and fills the book list. selIndex and selIndex2 hold the two
 * selections, and the inner adapters read them while binding to pick each row's highlight. Tapping
 * a book opens SearchActivity with the book's name.
 */
package cn.zalvora.main.page.main.found.book.novel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.found.book.BookTypeListViewModel;
import cn.zalvora.main.page.search.SearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.NovelMianBean;
import com.welvovel.base.ui.BaseVmFragment;

import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The fragment works through the BookTypeListViewModel given by getMViewModel(). It must be built
 * through getInstance so that initView finds its type id argument.
 */
public final class NovelRankFragment extends BaseVmFragment<BookTypeListViewModel> {
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel_rank;
    }

    /**
     * Category tabs shown in recycler_type1. Each entry pairs an id sent to setCid with a label.
     */
    private final ArrayList<NovelMianBean.Type> listType = new ArrayList<>();
    /**
     * Position of the highlighted category tab. It starts at 0, so the first tab, 全部, is selected
     * before any tap.
     */
    private int selIndex;
    /**
     * Position of the highlighted rank type. It is kept across emissions of the rank-type list.
     */
    private int selIndex2;
    private final MyAdapter myAdapter = new MyAdapter();

    public final ArrayList<NovelMianBean.Type> getListType() {
        return listType;
    }

    public final MyAdapter getMyAdapter() {
        return myAdapter;
    }

    public final int getSelIndex() {
        return selIndex;
    }

    public final void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }

    public final int getSelIndex2() {
        return selIndex2;
    }

    public final void setSelIndex2(int selIndex2) {
        this.selIndex2 = selIndex2;
    }

    @Override
    public void initView() {
        // requireNonNull throws if the fragment has no arguments at all. If the bundle lacks the
        // type_id key, the type falls back to 0.
        getMViewModel().setType(Objects.requireNonNull(getArguments()).getInt(VODTYPEID, 0));
        // Clearing first keeps the tabs from being added twice if initView runs again on the same
        // instance.
        listType.clear();
        listType.add(new NovelMianBean.Type(0, "全部"));
        listType.add(new NovelMianBean.Type(4, "都市"));
        listType.add(new NovelMianBean.Type(1, "玄幻"));
        listType.add(new NovelMianBean.Type(5, "历史"));
        listType.add(new NovelMianBean.Type(2, "武侠"));
        listType.add(new NovelMianBean.Type(7, "科幻"));
        ((RecyclerView) getView().findViewById(R.id.recycler_type1)).setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) getView().findViewById(R.id.recycler_type2)).setLayoutManager(new LinearLayoutManager(getMContext()));
        ((RecyclerView) getView().findViewById(R.id.listview)).setLayoutManager(new LinearLayoutManager(getMContext()));
        final MyTypeAdapter1 adapter1 = new MyTypeAdapter1(listType);
        ((RecyclerView) getView().findViewById(R.id.recycler_type1)).setAdapter(adapter1);
        ((RecyclerView) getView().findViewById(R.id.listview)).setAdapter(myAdapter);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchActivity.Companion.start(getMContext(), 2, myAdapter.getData().get(position).getName());
        });
        // Tapping the tab that is already selected does nothing, so the same data is not fetched
        // twice. Any other tab changes the selection, updates the category id, requests page 1 and
        // redraws every tab so the highlight moves.
        adapter1.setOnItemClickListener((adapter2, view, position) -> {
            if (selIndex != position) {
                selIndex = position;
                getMViewModel().setCid(listType.get(position).getId());
                getMViewModel().getBookRank(1);
                adapter2.notifyDataSetChanged();
            }
        });
        // The first load, using whatever category id the view model already holds. Its result
        // arrives through observe().
        getMViewModel().getBookRank(1);
    }

    @Override
    public boolean isActivityMode() {
        return false;
    }

    @Override
    public void observe() {
        // An empty list changes nothing, so the rank-type column and books from the previous
        // emission stay on screen.
        getMViewModel().getMBookTypeList().observe(this, list -> {
            if (!list.isEmpty()) {
                // A new list may be shorter than the one before. For example, if selIndex2 is 5
                // and only 3 rank types arrive, the selection resets to 0 so that
                // list.get(selIndex2) stays in range.
                if (selIndex2 >= list.size()) {
                    selIndex2 = 0;
                }
                // A new adapter is attached on every emission. Its click listener captures this
                // emission's list, so a tap always reads the current data.
                MyTypeAdapter2 adapter2 = new MyTypeAdapter2();
                ((RecyclerView) getView().findViewById(R.id.recycler_type2)).setAdapter(adapter2);
                adapter2.setNewData(list);
                adapter2.setOnItemClickListener(((adapter, view, position) -> {
                    // selIndex2 is shared across emissions. A new list therefore reselects the
                    // same rank-type position when it has one, else the first, and shows its books.
                    if (selIndex2 != position) {
                        selIndex2 = position;
                        // Redraws every rank-type row, so the old row loses its highlight and the
                        // new one gains it.
                        adapter.notifyDataSetChanged();
                        ((RecyclerView) getView().findViewById(R.id.listview)).scrollToPosition(0);
                        myAdapter.setNewData(list.get(position).getList());
                    }
                }));
                myAdapter.setNewData(list.get(selIndex2).getList());
            }
        });
    }

    /**
     * Key for the type id in the fragment arguments. getInstance writes it and initView reads it.
     */
    private static final String VODTYPEID = "type_id";

    /**
     * 榜单类型列表
     */
    public final class MyTypeAdapter2 extends BaseQuickAdapter<NovelMianBean.RankBean, BaseViewHolder> {
        public MyTypeAdapter2() {
            super(R.layout.item_book_type2);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.RankBean item) {
            int layoutPosition = helper.getLayoutPosition();
            TextView nameView = helper.getView(R.id.tv_name);
            // BaseViewHolder.setGone shows R.id.view only on the selected row and hides it on all
            // others.
            helper.setGone(R.id.view, selIndex2 == layoutPosition);
            if (selIndex2 == layoutPosition) {
                helper.setBackgroundRes(R.id.tv_name, R.color.white);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black));
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                helper.setBackgroundRes(R.id.tv_name, R.color.colors_f2f9ff);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color));
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            helper.setText(R.id.tv_name, item.getName());
        }
    }

    /**
     * 小说分类标签
     */
    public final class MyTypeAdapter1 extends BaseQuickAdapter<NovelMianBean.Type, BaseViewHolder> {
        public MyTypeAdapter1(ArrayList<NovelMianBean.Type> listType) {
            super(R.layout.item_book_type1, listType);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.Type item) {
            int layoutPosition = helper.getLayoutPosition();
            // Rows are compared by layout position, so the highlight only moves after
            // notifyDataSetChanged rebinds the rows.
            if (selIndex == layoutPosition) {
                helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_main_15);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_white_15);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color));
            }
            helper.setText(R.id.tv_name, item.getName());
        }
    }

    /**
     * 榜单书籍列表，前三名序号高亮
     */
    public static final class MyAdapter extends BaseQuickAdapter<NovelMianBean.BannerListBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.item_book9);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.BannerListBean item) {
            ImageLoader.INSTANCE.loadImage(helper.itemView, item.getImage(), helper.getView(R.id.image), ImageLoader.INSTANCE.makeRoundedOptions5());
            helper.setText(R.id.tv_name, item.getName());
            // A status of 0 shows 连载中. Every other value shows 完结.
            String status = item.getStatus() == 0 ? "连载中" : "完结";
            helper.setText(R.id.tv_book_type, item.getCategory() + "·" + status);
            // The rank number comes from the row's position, not from the item. Position 0 shows
            // "1", and position 3 shows "4".
            helper.setText(R.id.tv_index, String.valueOf(helper.getLayoutPosition() + 1));
            // Positions 0–2, ranks 1 to 3, get the color_f2376a highlight. For example, position 2
            // shows "3" highlighted, while position 3 shows "4" in color_777.
            if (helper.getLayoutPosition() > 2) {
                helper.setTextColor(R.id.tv_index, mContext.getResources().getColor(R.color.color_777));
            } else {
                helper.setTextColor(R.id.tv_index, mContext.getResources().getColor(R.color.color_f2376a));
            }

        }
    }

    /**
     * Stores type_id in a new Bundle under VODTYPEID, which initView later reads to set the view
     * model's type.
     */
    public static NovelRankFragment getInstance(final int type_id) {
        NovelRankFragment fragment = new NovelRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VODTYPEID, type_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A static holder whose methods just forward to getInstance and VODTYPEID.
     */
    public static final class Companion {
        private Companion() {
        }

        public final NovelRankFragment getInstance(int type_id) {
            return NovelRankFragment.getInstance(type_id);
        }

        public final String getVODTYPEID() {
            return VODTYPEID;
        }
    }


    @Override
    public Class<BookTypeListViewModel> viewModelClass() {
        return BookTypeListViewModel.class;
    }
}
