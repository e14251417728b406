/*
 * Shows a comic ranking screen with rank categories in one list, that category's books in a second
 * list, and a header background taken from the first book's cover. initData asks the view model
 * for the cartoon rank, and observe reacts to the category list it publishes by building the
 * category adapter and filling the book list. The field selIndex2 is shared by the category click
 * handler, the book fill and MyTypeAdapter2's highlighting, so all three agree on which category
 * is current. Tapping a book opens SearchActivity with that book's name as the query.
 */
package cn.zalvora.main.page.main.found.book.comics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ImageLoader;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.found.book.BookTypeListViewModel;
import cn.zalvora.main.page.search.SearchActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.NovelMianBean;
import com.welvovel.base.ui.BaseVmActivity;

import java.util.ArrayList;

public final class ComicsRankActivity extends BaseVmActivity<BookTypeListViewModel> {

    /**
     * Fixed at construction and returned by getLayoutId and getLightMode; the no-argument
     * constructor supplies the comics rank layout and true.
     */
    private final int layoutId;
    private final boolean lightMode;
    private final ArrayList<NovelMianBean.Type> listType;
    private final MyAdapter myAdapter;
    /**
     * Index into the category list of the selected category; it starts at 0, so the first category
     * is shown before any tap, and it is kept across later emissions of the list.
     */
    private int selIndex2;

    /**
     * Android creates activities through this no-argument constructor, which delegates with the
     * default layout and light mode.
     */
    public ComicsRankActivity() {
        this(R.layout.activity_comics_rank, true);
    }

    public ComicsRankActivity(int layoutId, boolean lightMode) {
        this.layoutId = layoutId;
        this.lightMode = lightMode;
        listType = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public boolean getLightMode() {
        return lightMode;
    }

    public final ArrayList<NovelMianBean.Type> getListType() {
        return listType;
    }

    public final MyAdapter getMyAdapter() {
        return myAdapter;
    }

    public final int getSelIndex2() {
        return selIndex2;
    }

    /**
     * Only stores the index; neither adapter is refreshed, so callers must rebind rows themselves
     * for the highlight or book list to follow.
     */
    public final void setSelIndex2(int selIndex2) {
        this.selIndex2 = selIndex2;
    }

    @Override
    public Class<BookTypeListViewModel> viewModelClass() {
        return BookTypeListViewModel.class;
    }

    @Override
    public void initData() {
        // Only starts the request; the result reaches the screen through getMBookTypeList in
        // observe.
        getMViewModel().getCartoonRank();
    }

    @Override
    public void observe() {
        super.observe();
        // An empty list is ignored and leaves the current adapters as they are; each non-empty
        // emission installs a fresh MyTypeAdapter2 with its own click listener.
        getMViewModel().getMBookTypeList().observe(this, list -> {
            if (!list.isEmpty()) {
                MyTypeAdapter2 adapter = new MyTypeAdapter2();
                ((RecyclerView) findViewById(R.id.recycler_type2)).setAdapter(adapter);
                adapter.setNewData(list);
                adapter.setOnItemClickListener((adapter1, view1, i) -> {
                    // Tapping the category that is already selected does nothing.
                    if (selIndex2 != i) {
                        selIndex2 = i;
                        // Rebinding every category row lets convert move the highlight from the
                        // old row to the new one.
                        adapter1.notifyDataSetChanged();
                        // The book list always takes its rows from the category at selIndex2.
                        myAdapter.setNewData(list.get(selIndex2).getList());
                        ((RecyclerView) findViewById(R.id.listview)).scrollToPosition(0);
                        // The header image comes from the first book. An empty category has no
                        // image and keeps the previous background.
                        String image = list.get(selIndex2).getList().isEmpty() ? null : list.get(selIndex2).getList().get(0).getImage();
                        ImageView imgBg = findViewById(R.id.img_bg);
                        if (image != null && image.length() != 0) {
                            // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on
                            // disk, so switching back to a category reuses its header.
                            Glide.with((Context) this).load(image).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgBg);
                        }
                    }
                });

                // Initial fill without a tap: with categories [A, B] on the first emission,
                // selIndex2 is 0, so A's books and A's first cover are shown.
                myAdapter.setNewData(list.get(selIndex2).getList());
                String image = list.get(selIndex2).getList().isEmpty() ? null : list.get(selIndex2).getList().get(0).getImage();
                ImageView imgBg = findViewById(R.id.img_bg);
                if (image != null && image.length() != 0) {
                    Glide.with((Context) this).load(image).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgBg);
                }
            }
        });
    }

    @Override
    public void initView() {
        // The header title is left empty.
        setHeadTitle("");
        getMViewModel().setCid(1);

        ((RecyclerView) findViewById(R.id.recycler_type2)).setLayoutManager(new LinearLayoutManager(getMContext()));
        RecyclerView listview = findViewById(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(getMContext()));
        listview.setAdapter(myAdapter);
        // The name is read from the adapter's current data, so position i refers to the category
        // currently shown; the search opens with type 3.
        myAdapter.setOnItemClickListener((adapter, view, i) -> {
            String name = myAdapter.getData().get(i).getName();
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("sea_data", name);
            startActivity(intent);
        });
    }

    /**
     * Static nested class, so a row binding needs no activity reference and uses only the
     * adapter's own context.
     */
    public static final class MyAdapter extends BaseQuickAdapter<NovelMianBean.BannerListBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.item_book10);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.BannerListBean item) {
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            imageLoader.loadImage(
                    helper.itemView,
                    item.getImage(),
                    (ImageView) helper.getView(R.id.image),
                    imageLoader.makeRoundedOptions5()
            );
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_author, item.getAuthor());
            helper.setText(R.id.tv_chapter, "最新:" + item.getNew_chapter());
            // Status 0 gives the label for ongoing (连载中); any other value gives finished (完结).
            String status = item.getStatus() == 0 ? "连载中" : "完结";
            helper.setText(R.id.tv_book_type, item.getCategory() + "·" + status);
            // Rank is the row position plus one, so position 0 shows 1.
            helper.setText(R.id.tv_index, String.valueOf(helper.getLayoutPosition() + 1));
            // Positions 0 to 2 (ranks 1 to 3) use color_f2376a; position 3, shown as rank 4, and
            // later rows use color_777.
            helper.setTextColor(
                    R.id.tv_index,
                    helper.getLayoutPosition() > 2
                            ? mContext.getResources().getColor(R.color.color_777)
                            : mContext.getResources().getColor(R.color.color_f2376a)
            );
        }
    }

    /**
     * Inner class rather than static so convert can read the activity's selIndex2.
     */
    public final class MyTypeAdapter2 extends BaseQuickAdapter<NovelMianBean.RankBean, BaseViewHolder> {

        public MyTypeAdapter2() {
            super(R.layout.item_book_type2);
        }

        @Override
        public void convert(BaseViewHolder helper, NovelMianBean.RankBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            // The view with id view is toggled by whether this row is the selected one.
            helper.setGone(R.id.view, selIndex2 == helper.getLayoutPosition());
            // Selected row gets a white background with bold black text; other rows get
            // colors_f2f9ff with normal text_color text.
            int fontWeight = Typeface.NORMAL;
            if (selIndex2 == helper.getLayoutPosition()) {
                helper.setBackgroundRes(R.id.tv_name, R.color.white);
                helper.setTextColor(
                        R.id.tv_name,
                        mContext.getResources().getColor(R.color.black)
                );
                fontWeight = Typeface.BOLD;
            } else {
                helper.setBackgroundRes(R.id.tv_name, R.color.colors_f2f9ff);
                helper.setTextColor(
                        R.id.tv_name,
                        mContext.getResources().getColor(R.color.text_color)
                );
            }
            // The typeface is set on every bind because rows are recycled, so a row once bold
            // would otherwise stay bold after it loses selection.
            tv_name.setTypeface(Typeface.defaultFromStyle(fontWeight));
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
