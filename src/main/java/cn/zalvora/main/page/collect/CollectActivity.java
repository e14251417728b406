/*
 * Hosts one CollectFragment in the shared container layout, with light mode on and
 * CollectViewModel as its view model. It loads no data itself: list fetching, selection and edit
 * mode are all handled by the fragment and its view model.
 */
package cn.zalvora.main.page.collect;

import cn.zalvora.main.R;

import com.welvovel.base.ui.BaseVmActivity;

public final class CollectActivity extends BaseVmActivity<CollectViewModel> {

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new CollectFragment()).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_container;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public Class<CollectViewModel> viewModelClass() {
        return CollectViewModel.class;
    }

    @Override
    public void observe() {
        super.observe();
    }
}
