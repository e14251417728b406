/*
 * Shows a fixed information screen with a constant header title, white title text and a white back
 * button, and loads no data.
 */
package cn.zalvora.main.page.main.user;

import cn.zalvora.main.R;

import com.welvovel.base.ui.BaseViewModel;
import com.welvovel.base.ui.BaseVmActivity;

public final class VideoCastInfoActivity extends BaseVmActivity<BaseViewModel> {

    @Override
    public void initView() {
        String headTitle = "电视投屏";
        setHeadTitle(headTitle);
        setHeadTitleColor(R.color.white);
        setBackIsWhite(true);
    }

    @Override
    public Class<BaseViewModel> viewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cast;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void initData() {
    }
}
