/*
 * Shows the novel main page as a vertical list of book sections, fetched by the view model's
 * getBookMian request and delivered through the bookMain LiveData. lazyLoadData makes the first
 * request, pull-to-refresh repeats it, and the observer registered in observe receives each
 * result. The list shown is the items collection shared with the adapter.
 */
package cn.zalvora.main.page.main.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.click.NovelMainObserver;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.found.book.viewbinder.LikeViewBinder;
import cn.zalvora.main.page.main.found.book.viewbinder.NewViewBinder;
import cn.zalvora.main.page.main.found.book.viewbinder.RankViewBinder;

import com.drakeet.multitype.MultiTypeAdapter;
import com.welvovel.base.bean.NovelMianBean;
import com.welvovel.base.ui.BaseVmFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public final class NovelMainFragment extends BaseVmFragment<MainViewModel> {
    public static final int DEFAULT_INDEX;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Backing list handed to the adapter in initView; it must be changed in place, since the
     * adapter keeps this same object.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_novel_main;
    }

    @Override
    public void initView() {
        View refreshRoot = getView();
        ((SmartRefreshLayout) (refreshRoot == null ? null : refreshRoot.findViewById(R.id.refreshLayout))).setEnableLoadMore(false);
        this.adapter.setItems(this.items);
        // The top-level bean and its nested RankBean and LikeBean types each map to a separate
        // binder, so items can mix objects of these three classes.
        this.adapter.register(NovelMianBean.class, new RankViewBinder(getMContext(), 2));
        this.adapter.register(NovelMianBean.RankBean.class, new NewViewBinder(getMContext(), 2));
        this.adapter.register(NovelMianBean.LikeBean.class, new LikeViewBinder(getMContext(), 2));
        View recyclerRoot = getView();
        RecyclerView recyclerView = (RecyclerView) (recyclerRoot == null ? null : recyclerRoot.findViewById(R.id.recycler));
        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext()));
        View recyclerRoot2 = getView();
        ((RecyclerView) (recyclerRoot2 == null ? null : recyclerRoot2.findViewById(R.id.recycler))).setAdapter(this.adapter);
        View refreshRoot2 = getView();
        ((SmartRefreshLayout) (refreshRoot2 == null ? null : refreshRoot2.findViewById(R.id.refreshLayout))).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            // Refresh repeats the same request as the first load and has no paging.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((MainViewModel) NovelMainFragment.this.getMViewModel()).getBookMian();
            }
        });
    }

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void observe() {
        ((MainViewModel) getMViewModel()).bookMain.observe(this, new NovelMainObserver(this));
    }

    /**
     * Returns false, unlike HomeChildFragment, which returns true.
     */
    @Override
    public boolean isActivityMode() {
        return false;
    }

    @Override
    public void lazyLoadData() {
        // The first request for the page is made here, after the base class's lazy-load step, not
        // in initView.
        super.lazyLoadData();
        ((MainViewModel) getMViewModel()).getBookMian();
    }
}
