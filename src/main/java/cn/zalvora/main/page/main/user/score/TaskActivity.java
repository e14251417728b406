/*
 * Shows a screen built from the activity_task layout, with light mode on and the plain
 * BaseViewModel; it loads no data and sets up no views of its own.
 */
package cn.zalvora.main.page.main.user.score;

import cn.zalvora.main.R;

import com.welvovel.base.ui.BaseViewModel;
import com.welvovel.base.ui.BaseVmActivity;

public final class TaskActivity extends BaseVmActivity<BaseViewModel> {

    @Override
    public void _$_clearFindViewByIdCache() {}

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public Class<BaseViewModel> viewModelClass() {
        return BaseViewModel.class;
    }
}
