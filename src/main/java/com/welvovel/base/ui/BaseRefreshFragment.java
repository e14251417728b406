/*
 * Builds a pull-to-refresh, load-more list screen on top of a view model that extends
 * BaseRefreshViewModel. onViewCreated gets the view model, scoped to the activity or to this
 * fragment, then wires the swipe layout, the layout manager, and the adapter with its empty view
 * and load-more listener. It then calls observe(), which hands four LiveData streams to observers
 * that each receive this fragment. The first refresh runs from onResume, once per instance,
 * guarded by lazyLoaded.
 */
package com.welvovel.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.R;

import app.refresh.ListDataObserver;
import app.refresh.LoadMoreListener;
import app.refresh.LoadMoreStateObserver;
import app.refresh.RefreshListener;
import app.refresh.RefreshingObserver;
import app.refresh.ReloadStatusObserver;

public abstract class BaseRefreshFragment<T,VM extends BaseRefreshViewModel<T>>  extends AbsFragment {

    public static final int startPage = 0;

    /**
     * Becomes true after the first onResume has called lazyLoadData, so later resumes do not
     * refresh again.
     */
    public boolean lazyLoaded;

    public RecyclerView.LayoutManager layoutManager;

    public BaseQuickAdapter<T,BaseViewHolder> adapter;



    public VM viewModel;


     public final VM getViewModel() {
        return viewModel;
    }


    /**
     * Must assign the layoutManager field, because onViewCreated passes it to the RecyclerView
     * right after this call.
     */
    public abstract void initLayoutManager();
    /**
     * Must assign the adapter field; onViewCreated dereferences it immediately, so leaving it null
     * throws.
     */
    public abstract void initAdapter();


    public abstract Class<VM> viewModelClass();

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_recyclerview;
    }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         // Activity mode returns the activity's view model instance, so fragments of the same
         // activity share one list state.
         if(isActivityMode()){
             viewModel = new ViewModelProvider(requireActivity()).get(viewModelClass());
         }else {
             viewModel = new ViewModelProvider(this).get(viewModelClass());
         }

         // Inflated without a parent because the adapter, not a layout, hosts it.
         View emptyView = getLayoutInflater().inflate(R.layout.base_empty_view, null, false);
        TextView tipsView = emptyView.findViewById(R.id.tv_tips);
        ((SwipeRefreshLayout)getView().findViewById(R.id.swipeLayout)).setOnRefreshListener(new RefreshListener(this));

        initLayoutManager();
        ((RecyclerView)getView().findViewById(R.id.listview)).setLayoutManager(layoutManager);

        initAdapter();
        adapter.setEmptyView(emptyView);
        // Keeps adapter headers visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), (RecyclerView) getView().findViewById(R.id.listview));
        ((RecyclerView)getView().findViewById(R.id.listview)).setAdapter(adapter);
        // Runs last, so observers only start after the layout manager and adapter are attached.
        observe();
    }

    public abstract boolean isActivityMode();

    public void observe() {
        // The view lifecycle owner detaches these observers when the view is destroyed and rebinds
        // cleanly if it is recreated.
        getViewModel().items.observe(getViewLifecycleOwner(),new ListDataObserver(this));
        getViewModel().loading.observe(getViewLifecycleOwner(),new RefreshingObserver(this));
        getViewModel().loadState.observe(getViewLifecycleOwner(),new LoadMoreStateObserver(this));
        getViewModel().firstPageError.observe(getViewLifecycleOwner(),new ReloadStatusObserver(this));
    }
    /**
     * Default first load is a full refresh; subclasses can override to load differently.
     */
    public void lazyLoadData(){
        getViewModel().refresh();
    }



    @Override
    public void onResume() {
        super.onResume();
        // lazyLoaded is never reset, so a recreated view in the same instance does not trigger
        // another automatic refresh.
        if(!lazyLoaded){
            lazyLoadData();
            lazyLoaded=true;
        }
    }
}
