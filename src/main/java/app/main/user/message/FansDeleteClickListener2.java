/*
 * On click, shows a delete confirmation dialog with OK and Cancel through the fans fragment's
 * child fragment manager. It then wires a FansDeleteDialogListener for the same fragment to the
 * dialog's actions, so the delete itself runs only from the dialog's callback.
 */
package app.main.user.message;

import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageFansFragment;

import com.welvovel.base.ui.ComfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FansDeleteClickListener2 implements View.OnClickListener {
    public final MessageFansFragment fragment;

    @Override
    public void onClick(View view) {
        MessageFansFragment messageFansFragment = this.fragment;
        int i = MessageFansFragment.pageStart;
        Intrinsics.checkNotNullParameter(messageFansFragment, "this$0");
        ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("确定", "取消", "确定要删除吗？");
        if (!comfirmDialogFragment.isAdded()) {
            comfirmDialogFragment.show(messageFansFragment.getChildFragmentManager(), "ComfirmDialogFragment");
        }
        // A new dialog is built per click, so the listener set here belongs only to this showing.
        comfirmDialogFragment.setOnDialogActionListener(new FansDeleteDialogListener(messageFansFragment));
    }

    public FansDeleteClickListener2(MessageFansFragment messageFansFragment) {
        this.fragment = messageFansFragment;
    }
}
