/*
 * Click handler that builds a confirmation dialog, shows it on the fragment's child fragment
 * manager, and hands the dialog's actions to a MessageDeleteDialogListener bound to the same
 * fragment.
 */
package app.ui.user.home.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.user_home.MyMessageFragment;

import com.welvovel.base.ui.ComfirmDialogFragment;

/**
 * Asks for confirmation before deleting. The deletion itself is left to MessageDeleteDialogListener.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final MyMessageFragment fragment;

    public DeleteClickListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Arguments are the confirm label, the cancel label and the question, and every click
        // builds a new dialog.
        ComfirmDialogFragment dialog = new ComfirmDialogFragment("确定", "取消", "确定要删除吗？");
        if (!dialog.isAdded()) {
            dialog.show(fragment.getChildFragmentManager(), "ComfirmDialogFragment");
        }

        // The fragment passed in is the one the delete listener acts on.
        dialog.setOnDialogActionListener(new MessageDeleteDialogListener(fragment));
    }
}
