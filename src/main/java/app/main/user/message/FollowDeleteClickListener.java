/*
 * On click, shows a delete confirmation dialog with OK and Cancel through the follow fragment's
 * child fragment manager. A FansDeleteClickListener, built on this same follow fragment, is
 * attached as the dialog's action listener, so the deletion runs from the dialog's callback.
 */
package app.main.user.message;

import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageFollowFragment;

import com.welvovel.base.ui.ComfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FollowDeleteClickListener implements View.OnClickListener {
    public final MessageFollowFragment fragment;

    @Override
    public void onClick(View view) {
        MessageFollowFragment messageFollowFragment = this.fragment;
        int i = MessageFollowFragment.pageStart;
        Intrinsics.checkNotNullParameter(messageFollowFragment, "this$0");
        ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("确定", "取消", "确定要删除吗？");
        if (!comfirmDialogFragment.isAdded()) {
            comfirmDialogFragment.show(messageFollowFragment.getChildFragmentManager(), "ComfirmDialogFragment");
        }
        // A new dialog is created per click, so each showing gets its own listener.
        comfirmDialogFragment.setOnDialogActionListener(new FansDeleteClickListener(messageFollowFragment));
    }

    public FollowDeleteClickListener(MessageFollowFragment messageFollowFragment) {
        this.fragment = messageFollowFragment;
    }
}
