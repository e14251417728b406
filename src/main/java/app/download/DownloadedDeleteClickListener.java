/*
 * Click handler that opens a confirm/cancel dialog asking whether to delete, shown in the
 * fragment's child fragment manager under the tag ComfirmDialogFragment. The dialog's result goes
 * to a DownloadedDeleteCallback bound to the same fragment, which deletes the checked finished
 * downloads.
 */
package app.download;

import android.view.View;

import com.zalvora.video.download.DownloadedFragment;
import com.welvovel.base.ui.ComfirmDialogFragment;

public final class DownloadedDeleteClickListener implements View.OnClickListener {
    public final DownloadedFragment fragment;

    @Override
    public final void onClick(View view) {
        final ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("确定", "取消", "确定要删除吗？");
        boolean added = comfirmDialogFragment.isAdded();
        if (!added) {
            comfirmDialogFragment.show(fragment.getChildFragmentManager(), "ComfirmDialogFragment");
        }
        comfirmDialogFragment.setOnDialogActionListener(new DownloadedDeleteCallback(fragment));
    }

    public DownloadedDeleteClickListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}
