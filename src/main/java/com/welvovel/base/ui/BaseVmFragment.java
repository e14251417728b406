/*
 * Base fragment that obtains its view model when the view is created, then calls initView and
 * observe. lazyLoadData runs once, on the first onResume, gated by isFirstLoad. The view model is
 * shared with the host activity unless a subclass overrides isActivityMode to return false.
 */
package com.welvovel.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseVmFragment<VM extends BaseViewModel> extends AbsFragment {

    public VM mViewModel;
    private boolean isFirstLoad = true;

    public final VM getMViewModel() {
        return mViewModel;
    }
    public final void setMViewModel(VM t){
        mViewModel = t;
    }
    public abstract Class<VM> viewModelClass();
    public abstract void initView();
    public abstract void observe();
    /**
     * No-op by default; subclasses override it to fetch data on first display.
     */
    public void lazyLoadData(){};

    /**
     * true scopes the view model to the host activity, so sibling fragments get the same instance;
     * return false for a fragment-private one.
     */
    public boolean isActivityMode() {
        return true;
    }

    public final boolean isFirstLoad() {
        return isFirstLoad;
    }

    public final void setFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isActivityMode()){
            ViewModel tempViewModel = new ViewModelProvider(requireActivity()).get(viewModelClass());
            // The cast holds because viewModelClass returns Class<VM>.
            setMViewModel((VM) tempViewModel);
        }else{
            ViewModel tempViewModel = new ViewModelProvider(this).get(viewModelClass());
            setMViewModel((VM) tempViewModel);
        }
        initView();
        observe();
    }
    @Override
    public void onResume() {
        super.onResume();
        // setFirstLoad(true) re-arms this, so the next resume calls lazyLoadData again.
        if(isFirstLoad){
            isFirstLoad = false;
            lazyLoadData();
        }
    }
}
