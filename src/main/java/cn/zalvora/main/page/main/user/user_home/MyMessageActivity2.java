/*
 * Shows a message hub whose four rows, rl1 to rl4, each get their own click listener; it holds no
 * fragment. initData requests the message data once, and observe passes each messages update to
 * MessageRedDotCountObserver, which is given this activity.
 */
package cn.zalvora.main.page.main.user.user_home;

import android.annotation.SuppressLint;

import cn.zalvora.main.R;

import com.welvovel.base.ui.BaseVmActivity;

import app.ui.user.home.listeners.MessageCommentClickListener;
import app.ui.user.home.listeners.MessageFansClickListener;
import app.ui.user.home.listeners.MessageRedDotCountObserver;
import app.ui.user.home.listeners.MessageUpClickListener;
import app.ui.user.home.listeners.SystemMessageClickListener;

public final class MyMessageActivity2 extends BaseVmActivity<MyMessageViewModel> {


    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message2;
    }

    @Override
    public void initData() {
        getMViewModel().getData();
    }

    @Override
    public void initView() {
        findViewById(R.id.rl1).setOnClickListener(new MessageFansClickListener(this));
        findViewById(R.id.rl2).setOnClickListener(new MessageCommentClickListener(this));
        findViewById(R.id.rl3).setOnClickListener(new MessageUpClickListener(this));
        findViewById(R.id.rl4).setOnClickListener(new SystemMessageClickListener(this));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void observe() {
        super.observe();

        // Registered after super.observe and bound to this activity's lifecycle, so updates stop
        // once it is destroyed. The same LiveData field also drives MyMessageActivity's red dots
        // through a different observer.
        getMViewModel().messages.observe(this, new MessageRedDotCountObserver(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {}

    @Override
    public void onActionClick() {

    }

    @Override
    public Class<MyMessageViewModel> viewModelClass() {
        return MyMessageViewModel.class;
    }

    public static final int INITIAL_VALUE = 0;
}
