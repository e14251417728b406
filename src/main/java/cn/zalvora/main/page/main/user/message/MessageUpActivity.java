/*
 * Hosts MessageUpFragment in R.id.frameLayout below a black "点赞" header, passing the incoming
 * "user_id" extra (0 when absent) on as the fragment's argument. The view model's allChecked
 * drives the header through MessageUpHeadTextObserver, and the header action calls
 * updateAllChecked(false, false).
 */
package cn.zalvora.main.page.main.user.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.main.user.message.MessageUpHeadTextObserver;

import cn.zalvora.main.R;

import com.welvovel.base.ui.BaseVmActivity;

public final class MessageUpActivity extends BaseVmActivity<MessageUpViewModel> {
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
        setHeadTitle("点赞");
        setHeadTitleColor(R.color.black);
        setBackIsWhite(false);

        int user_id = getIntent().getIntExtra("user_id", defaultValue);
        Fragment messageUpFragment = new MessageUpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", user_id);
        messageUpFragment.setArguments(bundle);
        // add is used rather than replace, and commit is asynchronous, so the fragment attaches
        // after initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, messageUpFragment).commit();

    }

    @Override
    public void observe() {
        super.observe();
        getMViewModel().allChecked.observe(this, new MessageUpHeadTextObserver(this));
    }

    @Override
    public void onActionClick() {
        getMViewModel().updateAllChecked(false, false);

    }

    @Override
    public Class<MessageUpViewModel> viewModelClass() {
        return MessageUpViewModel.class;
    }

}
