/*
 * Click handler that asks for confirmation before deleting. It shows a confirm dialog with confirm
 * and cancel buttons on the fragment's child fragment manager, then sends the dialog's actions to
 * a DeleteConfirmListener for the same fragment.
 */
package app.collect.listener;

import android.view.View;

import cn.zalvora.main.page.collect.CollectFragment;

import com.welvovel.base.ui.ComfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final CollectFragment fragment;

    public DeleteConfirmClickListener(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = CollectFragment.defaultIndex;
        CollectFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("确定", "取消", "确定要删除吗？");
        // The dialog is created just above, so this check passes and show runs on each click.
        if (!comfirmDialogFragment.isAdded()) {
            comfirmDialogFragment.show(fragment.getChildFragmentManager(), "ComfirmDialogFragment");
        }
        comfirmDialogFragment.setOnDialogActionListener(new DeleteConfirmListener(fragment));
    }
}
