/*
 * Toggles select-all for the comment list. When every item already counts as checked, it clears
 * the selection. Otherwise it marks every loaded bean checked and asks the view model to recount,
 * and observers of that count update the screen.
 */
package app.main.user.message;

import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageCommentFragment;
import cn.zalvora.main.page.main.user.message.MessageCommentViewModel;

import com.welvovel.base.bean.MessageCommentBean;

import app.util.StringHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommentSelectAllClickListener implements View.OnClickListener {
    public final MessageCommentFragment fragment;

    @Override
    public void onClick(View view) {
        MessageCommentFragment messageCommentFragment = this.fragment;
        int i = MessageCommentFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(messageCommentFragment, "this$0");
        MessageCommentViewModel messageCommentViewModel = (MessageCommentViewModel) messageCommentFragment.getViewModel();
        // Example: with totalCount 5, a checked count of 5 deselects and 3 selects all. Because of
        // >=, a total of 0 also takes the clear path.
        if (messageCommentViewModel.getCheckedCount() >= messageCommentViewModel.totalCount) {
            messageCommentViewModel.clearSelection();
            return;
        }
        // Beans are changed in place, so updateCheckedCount must follow. Without it, the count
        // that observers see would not match the beans.
        for (MessageCommentBean messageCommentBean : (List<MessageCommentBean>) StringHelper.requireLiveValue(messageCommentViewModel.items, "dataList.value!!")) {
            messageCommentBean.setChecked(true);
        }
        messageCommentViewModel.updateCheckedCount();
    }

    public CommentSelectAllClickListener(MessageCommentFragment messageCommentFragment) {
        this.fragment = messageCommentFragment;
    }
}
