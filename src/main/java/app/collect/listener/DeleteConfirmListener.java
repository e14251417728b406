package app.collect.listener;

import cn.zalvora.main.R;
import cn.zalvora.main.page.collect.CollectFragment;
import cn.zalvora.main.page.collect.CollectViewModel;
import com.welvovel.base.ui.AbsDialogFragment;

/**
 * Dialog callback that deletes the checked favourites; it acts only on the confirm button.
 */
public final class DeleteConfirmListener implements AbsDialogFragment.OnDialogActionListener {
    public final CollectFragment fragment;

    public DeleteConfirmListener(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override
    public void onAction(int viewId, Object data1, Object data2) {
        if (viewId == R.id.tv_enter) {
            CollectViewModel viewModel = fragment.getViewModel();
            // When nothing is checked, a prompt is shown and nothing is deleted.
            if (viewModel.countChecked() <= 0) {
                viewModel.getToastStr().setValue("请先选择要删除的视频");
                return;
            }
            viewModel.deleteCheck();
        }
    }
}
