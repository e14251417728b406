/*
 * Shows a paged list of books for one category, taken from the intent's "cid" extra, with
 * SmartRefreshLayout pull-to-refresh and load-more. Refresh sets pg to 1 and load-more adds one,
 * then initData asks BookTypeListViewModel for that page. Three LiveData observers answer: the
 * book list fills the list that backs MyAdapter, the total switches load-more on or off, and a
 * failed page stops the spinners and rolls pg back. pg is the state these callbacks share, so it
 * must be set before initData runs. Tapping a row opens SearchActivity with that book's name.
 */
package cn.zalvora.main.page.main.found.book;

import cn.zalvora.main.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.page.search.SearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.NovelMianBean;
import com.welvovel.base.ui.BaseVmActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util2.ImageLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class BookTypeListActivity extends BaseVmActivity<BookTypeListViewModel> {
    /**
     * Chosen by the constructors; the no-argument constructor, which Android uses to create
     * activities, ends up with activity_feedback_list and lightMode true.
     */
    private final int layoutId;
    private final boolean lightMode;
    /**
     * Owned by this activity and handed by reference to MyAdapter, so rows change only by editing
     * this list and then calling notifyDataSetChanged.
     */
    private final ArrayList<NovelMianBean.BannerListBean> list;
    private final MyAdapter adapter;
    /**
     * Page number starting at 1. Refresh resets it and load-more increments it before each
     * request; a failed load-more takes it back.
     */
    private int pg;

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public Class<BookTypeListViewModel> viewModelClass() {
        return BookTypeListViewModel.class;
    }

    public static final class MyAdapter extends BaseQuickAdapter<NovelMianBean.BannerListBean, BaseViewHolder> {
        public MyAdapter(ArrayList<NovelMianBean.BannerListBean> arrayList) {
            super(R.layout.item_book5, arrayList);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, NovelMianBean.BannerListBean bannerListBean) {
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            View view = baseViewHolder.itemView;
            // Loads the cover into the row's image view with the options from makeRoundedOptions5,
            // tied to the row's item view.
            imageLoader.loadImage(view, bannerListBean.getImage(), (ImageView) baseViewHolder.getView(R.id.image), imageLoader.makeRoundedOptions5());
            baseViewHolder.setText(R.id.tv_name, bannerListBean.getName());
            baseViewHolder.setText(R.id.tv_score, bannerListBean.getScore());
            baseViewHolder.setText(R.id.tv_book_msg, bannerListBean.getIntro());
            // status 0 means the book is still being serialized
            baseViewHolder.setText(R.id.tv_book_type, bannerListBean.getCategory() + "·" + (bannerListBean.getStatus() == 0 ? "连载中" : "完结"));
        }
    }

    public BookTypeListActivity() {
        // Mask 3 sets both bits: 3 & 1 and 3 & 2 are nonzero, so the layout becomes
        // activity_feedback_list and lightMode becomes true.
        this(0, false, 3, null);
    }

    public BookTypeListActivity(int i, boolean z) {
        this.layoutId = i;
        this.lightMode = z;
        this.list = new ArrayList<>();
        this.adapter = new MyAdapter(this.list);
        this.pg = 1;
    }

    // Bits of i2 mark which arguments take their default value
    public BookTypeListActivity(int i, boolean z, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? R.layout.activity_feedback_list : i, (i2 & 2) != 0 ? true : z);
    }

    public final MyAdapter getAdapter() {
        return this.adapter;
    }

    public final int getPg() {
        return this.pg;
    }

    public final void setPg(int i) {
        this.pg = i;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public boolean getLightMode() {
        return this.lightMode;
    }

    @Override
    public void initView() {
        // Title and category id come from the launching intent; a missing cid becomes 0.
        setHeadTitle(getIntent().getStringExtra("title"));
        getMViewModel().setCid(getIntent().getIntExtra("cid", 0));
        setHeadTitleColor(R.color.text_color);
        setBackIsWhite(false);
        // Resets the message count in the global config when it has been loaded; a null configBean
        // is skipped.
        AppConfigBean appConfigBean = AppConfig.configBean;
        if (appConfigBean != null) {
            appConfigBean.setMessage_num(0);
        }
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it; onPageFailed undoes this if that
                // page fails.
                BookTypeListActivity.this.setPg(BookTypeListActivity.this.getPg() + 1);
                BookTypeListActivity.this.initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BookTypeListActivity.this.setPg(1);
                ((SmartRefreshLayout) refreshLayout).setEnableLoadMore(true);
                BookTypeListActivity.this.initData();
            }
        });
        ((RecyclerView) findViewById(R.id.recycler)).setLayoutManager(new LinearLayoutManager(getMContext()));
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(this.adapter);
        // Position i indexes list directly, which matches the rows because the adapter wraps the
        // same list.
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(this, baseQuickAdapter, view, i));
    }

    public static final void onItemClick(BookTypeListActivity bookTypeListActivity, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        String name = bookTypeListActivity.list.get(i).getName();
        Intent intent = new Intent(bookTypeListActivity, SearchActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("sea_data", name);
        bookTypeListActivity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Requests whatever page pg holds right now, so callers set pg first; results come back
        // through the observers registered in observe().
        getMViewModel().getBookList(this.pg);
    }

    @Override
    public void observe() {
        super.observe();
        getMViewModel().getTotal().observe(this, num -> onTotalChanged(this, num));
        getMViewModel().getMBookList().observe(this, list2 -> onBookListChanged(this, list2));
        getMViewModel().getFailedPage().observe(this, page -> onPageFailed(this, page));
    }

    /**
     * A failed request stops the spinner; after a failed load-more, pg goes back so the next one
     * asks for the same page again.
     */
    public static final void onPageFailed(BookTypeListActivity bookTypeListActivity, Integer page) {
        // Example: a load-more for page 3 fails, page is 3, and pg becomes 2; a failed refresh at
        // page 1 leaves pg at 1.
        if (page.intValue() > 1) {
            bookTypeListActivity.pg = page.intValue() - 1;
        }
        ((SmartRefreshLayout) bookTypeListActivity.findViewById(R.id.refreshLayout)).finishRefresh(false);
        ((SmartRefreshLayout) bookTypeListActivity.findViewById(R.id.refreshLayout)).finishLoadMore(false);
    }

    /**
     * The total acts as a page count: with total 5, pg 4 keeps load-more on and pg 5 turns it off.
     */
    public static final void onTotalChanged(BookTypeListActivity bookTypeListActivity, Integer num) {
        ((SmartRefreshLayout) bookTypeListActivity.findViewById(R.id.refreshLayout)).setEnableLoadMore(num.intValue() > bookTypeListActivity.pg);
    }

    public static final void onBookListChanged(BookTypeListActivity bookTypeListActivity, List list2) {
        if (list2 != null) {
            // Page 1 replaces the rows and later pages append; a null list leaves the rows and the
            // spinners untouched.
            if (bookTypeListActivity.pg == 1) {
                bookTypeListActivity.list.clear();
            }
            bookTypeListActivity.list.addAll(list2);
            bookTypeListActivity.adapter.notifyDataSetChanged();
            ((SmartRefreshLayout) bookTypeListActivity.findViewById(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) bookTypeListActivity.findViewById(R.id.refreshLayout)).finishLoadMore();
        }
    }
}
