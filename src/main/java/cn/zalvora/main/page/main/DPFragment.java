/*
 * A view-model fragment that inflates R.layout.fragment_wrapper and binds to MainViewModel, while
 * its view setup and observation hooks do nothing here.
 */
package cn.zalvora.main.page.main;

import cn.zalvora.main.R;

import com.welvovel.base.ui.BaseVmFragment;

public final class DPFragment extends BaseVmFragment<MainViewModel> {
    public final int layoutId = R.layout.fragment_wrapper;

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initView() {
    }

    @Override
    public void observe() {
    }
}
