/*
 * Shows the comics home page as a pull-to-refresh, multi-type list. lazyLoadData and each
 * pull-to-refresh call getCartoonMian on the view model. The cartoonMain result goes to a
 * ComicsBeanObserver built with this fragment. The adapter renders the shared items list with a
 * binder per bean class. Load-more is turned off, so the only loads are the first one and
 * refreshes.
 */
package cn.zalvora.main.page.main.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.found.book.viewbinder.LikeViewBinder2;
import cn.zalvora.main.page.main.found.book.viewbinder.NewViewBinder2;
import cn.zalvora.main.page.main.found.book.viewbinder.RankViewBinder2;
import cn.zalvora.main.page.search.SearchActivity;

import app.home.click.ComicsBeanObserver;

import com.drakeet.multitype.MultiTypeAdapter;
import com.welvovel.base.bean.NovelMianBean;
import com.welvovel.base.ui.BaseVmFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ComicsMainFragment extends BaseVmFragment<MainViewModel> {
    public static final int startIndex = 0;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    public final ArrayList<Object> items = new ArrayList<>();

    @Override
    public void initView() {
        // Turning off load-more leaves onLoadMore below without a trigger, so it only checks its
        // argument.
        View view = getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.refreshLayout))).setEnableLoadMore(false);
        // The adapter keeps this items list, so anything that changes it must notify the adapter
        // afterwards.
        this.adapter.setItems(this.items);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        Context requireContext = getMContext();
        SearchActivity.Companion companion = SearchActivity.Companion;
        // Each bean class gets its own binder, all built with 3: NovelMianBean uses
        // RankViewBinder2, RankBean uses NewViewBinder2 and LikeBean uses LikeViewBinder2.
        multiTypeAdapter.register(NovelMianBean.class, new RankViewBinder2(requireContext, 3));
        this.adapter.register(NovelMianBean.RankBean.class, new NewViewBinder2(getMContext(), 3));
        this.adapter.register(NovelMianBean.LikeBean.class, new LikeViewBinder2(getMContext(), 3));
        View view1 = getView();
        ((RecyclerView) (view1 == null ? null : view1.findViewById(R.id.recycler))).setLayoutManager(new LinearLayoutManager(getMContext()));
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recycler))).setAdapter(this.adapter);
        // A pull-to-refresh asks the view model for the comics data again, which reaches the list
        // through the cartoonMain observer.
        View view3 = getView();
        ((SmartRefreshLayout) (view3 == null ? null : view3.findViewById(R.id.refreshLayout))).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                ((MainViewModel) ComicsMainFragment.this.getMViewModel()).getCartoonMian();
            }

            @Override
            public void onLoadMore(@org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
            }
        });
    }

    @Override
    public void observe() {
        MainViewModel mViewModel = (MainViewModel) getMViewModel();
        // The observer is tied to this fragment's lifecycle and gets the fragment itself.
        mViewModel.cartoonMain.observe(this, new ComicsBeanObserver(this));
    }

    @Override
    public void lazyLoadData() {
        // Starts the first fetch when the fragment's data is first loaded, after the base class
        // has done its own work.
        super.lazyLoadData();
        ((MainViewModel) getMViewModel()).getCartoonMian();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_novel_main;
    }

    @Override
    public boolean isActivityMode() {
        return false;
    }

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

}
