/*
 * On click, shows a confirmation dialog asking whether to delete, with 确定 (OK) and 取消 (Cancel),
 * through the fragment's child fragment manager. The dialog's action listener is a
 * CommentDeleteDialogListener bound to the same fragment, so any deletion starts from the dialog's
 * callback.
 */
package app.main.user.message;

import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageCommentFragment;

import com.welvovel.base.ui.ComfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteCommentClickListener implements View.OnClickListener {
    public final MessageCommentFragment fragment;

    @Override
    public void onClick(View view) {
        MessageCommentFragment messageCommentFragment = this.fragment;
        int i = MessageCommentFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(messageCommentFragment, "this$0");
        ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("确定", "取消", "确定要删除吗？");
        if (!comfirmDialogFragment.isAdded()) {
            comfirmDialogFragment.show(messageCommentFragment.getChildFragmentManager(), "ComfirmDialogFragment");
        }
        // A new dialog is built on each click, and its listener is attached right after show.
        comfirmDialogFragment.setOnDialogActionListener(new CommentDeleteDialogListener(messageCommentFragment));
    }

    public DeleteCommentClickListener(MessageCommentFragment messageCommentFragment) {
        this.fragment = messageCommentFragment;
    }
}
