/*
 * Toggles select-all for the fans list. It clears the selection when the checked count has reached
 * totalCount. Otherwise it sets every loaded bean checked, then has the view model recount so the
 * selection observers fire.
 */
package app.main.user.message;

import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageFansFragment;
import cn.zalvora.main.page.main.user.message.MessageFansViewModel;

import com.welvovel.base.bean.MessageFansBean;

import app.util.StringHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FansSelectAllClickListener implements View.OnClickListener {
    public final MessageFansFragment fragment;

    @Override
    public void onClick(View view) {
        MessageFansFragment messageFansFragment = this.fragment;
        int i = MessageFansFragment.pageStart;
        Intrinsics.checkNotNullParameter(messageFansFragment, "this$0");
        MessageFansViewModel messageFansViewModel = (MessageFansViewModel) messageFansFragment.getViewModel();
        // Example: totalCount 6 with 6 checked clears, and 2 checked selects all. An empty total
        // of 0 always takes the clear path.
        if (messageFansViewModel.getCheckedCount() >= messageFansViewModel.totalCount) {
            messageFansViewModel.clearSelection();
            return;
        }
        // Beans are marked in place. The recount after the loop is what publishes the new count.
        for (MessageFansBean messageFansBean : (List<MessageFansBean>) StringHelper.requireLiveValue(messageFansViewModel.items, "dataList.value!!")) {
            messageFansBean.setChecked(true);
        }
        messageFansViewModel.updateCheckedCount();
    }

    public FansSelectAllClickListener(MessageFansFragment messageFansFragment) {
        this.fragment = messageFansFragment;
    }
}
