/*
 * Shows MyMessageFragment in the activity_message_up layout below a black "系统通知" header, passing
 * no arguments to the fragment, unlike the likes screen. The view model's allChecked feeds
 * SystemMessageEditObserver, and the header action calls updateAllChecked(false, false).
 */
package cn.zalvora.main.page.main.user.message;

import app.main.user.message.SystemMessageEditObserver;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.MyMessageFragment;

import com.welvovel.base.ui.BaseVmActivity;

public final class SystemMessageActivity extends BaseVmActivity<SystemMessageViewModel> {
    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_up;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setHeadTitle("系统通知");
        setHeadTitleColor(R.color.black);
        setBackIsWhite(false);
        // add and commit run asynchronously, so the fragment attaches after initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, new MyMessageFragment()).commit();
    }

    @Override
    public void observe() {
        super.observe();
        getMViewModel().allChecked.observe(this, new SystemMessageEditObserver(this));
    }

    @Override
    public void onActionClick() {
        getMViewModel().updateAllChecked(false, false);
    }

    @Override
    public Class<SystemMessageViewModel> viewModelClass() {
        return SystemMessageViewModel.class;
    }

}
