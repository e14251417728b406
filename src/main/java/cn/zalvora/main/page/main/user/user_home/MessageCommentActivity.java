/*
 * Hosts a comments screen: initView titles the header in black with a non-white back button and
 * puts a MessageCommentFragment into the frame layout. observe feeds the view model's allChecked
 * state to a header observer, and the header action button resets that state.
 */
package cn.zalvora.main.page.main.user.user_home;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.MessageCommentFragment;
import cn.zalvora.main.page.main.user.message.MessageCommentViewModel;

import com.welvovel.base.ui.BaseVmActivity;

import app.ui.user.home.listeners.MessageCommentHeadTextObserver;

public final class MessageCommentActivity extends BaseVmActivity<MessageCommentViewModel> {

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_up;
    }

    @Override
    public void initData() {}

    @Override
    public void initView() {
        setHeadTitle("评论");
        setHeadTitleColor(R.color.black);
        setBackIsWhite(false);

        getSupportFragmentManager().beginTransaction()
            .add(R.id.frameLayout, new MessageCommentFragment())
            .commit();
    }

    @Override
    public void observe() {
        super.observe();

        // Registered after super.observe and bound to this activity's lifecycle, so LiveData stops
        // delivering allChecked once the activity is destroyed.
        getMViewModel().allChecked.observe(this, new MessageCommentHeadTextObserver(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {}

    @Override
    public void onActionClick() {
        // Passes false for both arguments of updateAllChecked, so the header action resets the
        // selection state that the observer reflects.
        getMViewModel().updateAllChecked(false, false);
    }

    @Override
    public Class<MessageCommentViewModel> viewModelClass() {
        return MessageCommentViewModel.class;
    }

    public static final int INITIAL_VALUE = 0;
}
