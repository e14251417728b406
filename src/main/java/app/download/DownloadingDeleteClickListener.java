/*
 * Click handler that opens the same confirm/cancel delete prompt for the in-progress screen, shown
 * in the fragment's child fragment manager under the tag ComfirmDialogFragment. The dialog's
 * action is routed to a DeleteTasksListener built with this fragment, which decides what gets
 * deleted.
 */
package app.download;

import android.view.View;

import com.zalvora.video.download.DownloadingFragment;
import com.welvovel.base.ui.ComfirmDialogFragment;

public final class DownloadingDeleteClickListener implements View.OnClickListener {
    public final DownloadingFragment fragment;

    @Override
    public final void onClick(View view) {
        final ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("确定", "取消", "确定要删除吗？");
        boolean added = comfirmDialogFragment.isAdded();
        if (!added) {
            comfirmDialogFragment.show(fragment.getChildFragmentManager(), "ComfirmDialogFragment");
        }
        comfirmDialogFragment.setOnDialogActionListener(new DeleteTasksListener(fragment));
    }

    public DownloadingDeleteClickListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
}
