/*
 * Toggles select-all for the follow list, whose items are MessageFansBean instances. When the
 * checked count has reached totalCount it clears the selection. Otherwise it checks every loaded
 * bean and asks the view model to recount, which drives the selection observers.
 */
package app.main.user.message;

import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageFollowFragment;
import cn.zalvora.main.page.main.user.message.MessageFollowViewModel;

import com.welvovel.base.bean.MessageFansBean;

import app.util.StringHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FollowSelectAllClickListener implements View.OnClickListener {
    public final MessageFollowFragment fragment;

    @Override
    public void onClick(View view) {
        MessageFollowFragment messageFollowFragment = this.fragment;
        int i = MessageFollowFragment.pageStart;
        Intrinsics.checkNotNullParameter(messageFollowFragment, "this$0");
        MessageFollowViewModel messageFollowViewModel = (MessageFollowViewModel) messageFollowFragment.getViewModel();
        // Example: totalCount 4 with 4 checked clears, and 1 checked selects all. A total of 0
        // always clears.
        if (messageFollowViewModel.getCheckedCount() >= messageFollowViewModel.totalCount) {
            messageFollowViewModel.clearSelection();
            return;
        }
        // Beans are changed in place, and updateCheckedCount must follow to publish the new count.
        for (MessageFansBean messageFansBean : (List<MessageFansBean>) StringHelper.requireLiveValue(messageFollowViewModel.items, "dataList.value!!")) {
            messageFansBean.setChecked(true);
        }
        messageFollowViewModel.updateCheckedCount();
    }

    public FollowSelectAllClickListener(MessageFollowFragment messageFollowFragment) {
        this.fragment = messageFollowFragment;
    }
}
