/*
 * Shows the novel home screen: a header titled 小说 (novels) with a right action 书架 (bookshelf), and
 * a vertical list where each type list from the main page data is drawn by TypeViewBinder.
 * initData starts the request, observe appends the result to the adapter's item list, and initView
 * wires the list, the header and the search shortcut. Tapping the header title opens search, and
 * the right action opens MyBookListActivity.
 */
package cn.zalvora.main.page.main.found.book.novel;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.found.BookViewModel;
import cn.zalvora.main.page.main.found.book.MyBookListActivity;
import cn.zalvora.main.page.main.found.book.viewbinder.TypeViewBinder;
import cn.zalvora.main.page.search.SearchActivity;

import com.drakeet.multitype.MultiTypeAdapter;
import com.welvovel.base.bean.NovelMianBean;
import com.welvovel.base.ui.BaseVmActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class NovelMainActivity extends BaseVmActivity<BookViewModel> {

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The same list is passed to the adapter in initView, so appending here and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private final ArrayList<Object> items = new ArrayList<>();

    public final MultiTypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_novel_main;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public Class<BookViewModel> viewModelClass() {
        return BookViewModel.class;
    }

    @Override
    public void initData() {
        // The response arrives through getNovelMianBean, which observe listens to.
        getMViewModel().getBookMian();
    }

    @Override
    public void observe() {
        super.observe();

        getMViewModel().getNovelMianBean().observe(this, bean -> {
            // A null emission leaves the list unchanged.
            if (bean != null) {
                // Each non-null emission appends its type lists (one grid each) rather than
                // replacing the old ones, so a repeated emission shows the content twice.
                items.addAll(bean.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        setHeadBackgroundColor(R.drawable.shape_login4);
        setHeadTitleColor(R.color.text_color2);

        setHeadTitle("小说");
        setHeadRightText("书架");
        setHeadRightTextSize(14f);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // With both pull gestures off, the refresh layout only holds the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        adapter.setItems(items);
        // Only NovelMianBean.ListBean items have a binder, and requireNonNull throws if the
        // context is not yet available.
        adapter.register(NovelMianBean.ListBean.class, new TypeViewBinder(Objects.requireNonNull(getMContext()), 2));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getMContext()));
        recycler.setAdapter(adapter);

        ((TextView) findViewById(R.id.tv_head_title)).setOnClickListener(view -> {
            Context mContext = Objects.requireNonNull(getMContext());
            Intent intent = new Intent(mContext, SearchActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("sea_data", "");
            mContext.startActivity(intent);
        });
    }

    @Override
    public void onActionClick() {
        super.onActionClick();
        // The bookshelf action opens MyBookListActivity through its companion start method,
        // passing true.
        MyBookListActivity.Companion.start(Objects.requireNonNull(getMContext()), true);
    }
}
