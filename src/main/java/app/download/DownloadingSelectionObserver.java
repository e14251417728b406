/*
 * Updates the in-progress screen for each new selected count. It puts the number into the delete
 * label inside full-width parentheses. It sets tvSelect to the select-all or cancel-select-all
 * text by comparing the count with downloadingCount, then redraws the adapter. It needs an Integer
 * value and an attached fragment view.
 */
package app.download;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.R;
import com.zalvora.video.download.AllDownloadViewModel;
import com.zalvora.video.download.DownloadingFragment;

public final class DownloadingSelectionObserver implements Observer {
    public final DownloadingFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        TextView textView = fragment.getView() == null ? null : (TextView) fragment.getView().findViewById(R.id.tvSelectCount);
        StringBuilder sb = new StringBuilder();
        sb.append("删除（");
        sb.append(obj);
        sb.append('）');
        textView.setText(sb.toString());
        // Example: 1 selected out of 4 offers select-all, while 4 out of 4 offers
        // cancel-select-all.
        if (((Integer) obj).intValue() < ((AllDownloadViewModel) fragment.getMViewModel()).downloadingCount) {
            (fragment.getView() == null ? null : (TextView) fragment.getView().findViewById(R.id.tvSelect)).setText("全选");
        } else {
            (fragment.getView() == null ? null : (TextView) fragment.getView().findViewById(R.id.tvSelect)).setText("取消全选");
        }
        fragment.adapter.notifyDataSetChanged();
    }

    public DownloadingSelectionObserver(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
}
