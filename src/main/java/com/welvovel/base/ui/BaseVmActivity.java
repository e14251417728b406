/*
 * Base activity that creates its view model in main(), then calls initView, observe and initData
 * in that order. This order lets subclasses build views before observers attach, and lets
 * observers exist before data loading starts. The default observe shows toast strings and ties the
 * submitting flag to a progress dialog.
 */
package com.welvovel.base.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvovel.base.R;

import app.common.DisplayUtils;

public abstract class BaseVmActivity<VM extends BaseViewModel> extends AbsActivity {

    private boolean lazyLoaded;
    public VM mViewModel;
    public VM getMViewModel() {
        return mViewModel;
    }
    public void setMViewModel(VM t){
        mViewModel = t;
    }
    public abstract Class<VM> viewModelClass();
    public abstract void initView();
    public abstract void initData();
    public void observe() {
        // Each posted toast string is shown as a toast from this activity.
        getMViewModel().getToastStr().observe(this,msg-> DisplayUtils.showToast(this,msg));
        getMViewModel().getSubmitting().observe(this,s->{
            // true shows the dialog with the loading text, false hides it.
            if(s){
                showProgressDialog(R.string.loading);
            }else{
                hideProgressDialog();
            }
        });
    }

    public final boolean getLazyLoaded() {
        return lazyLoaded;
    }

    public final void setLazyLoaded(boolean lazyLoaded) {
        this.lazyLoaded = lazyLoaded;
    }

    public final boolean isNullViewModel(){
        return mViewModel != null;
    }

    @Override
    public void main(Bundle savedInstanceState) {

        // Must come before observe(), which dereferences the view model.
        setMViewModel(new ViewModelProvider(this).get(viewModelClass()));
        initView();
        observe();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only records the first resume; no loading is triggered here, and getLazyLoaded exposes
        // the flag to subclasses.
        if(!lazyLoaded){
            lazyLoaded = true;
        }
    }
}
