/*
 * Reacts to each new selected count on the finished-downloads screen. It writes the count into the
 * delete button label inside full-width parentheses. It sets the tvSelect toggle text by comparing
 * the count with doneCount, then redraws the adapter's rows. The emitted value must be an Integer
 * and the fragment view must exist.
 */
package app.download;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.R;
import com.zalvora.video.download.AllDownloadViewModel;
import com.zalvora.video.download.DownloadedFragment;

public final class DownloadedSelectionObserver implements Observer {
    public final DownloadedFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        TextView textView = fragment.getView() == null ? null : (TextView) fragment.getView().findViewById(R.id.tvSelectCount);
        StringBuilder sb = new StringBuilder();
        sb.append("删除（");
        sb.append(obj);
        sb.append('）');
        textView.setText(sb.toString());
        // Example: a count of 2 with a doneCount of 5 shows the select-all text, while a count of
        // 5 shows the cancel-select-all text.
        if (((Integer) obj).intValue() < ((AllDownloadViewModel) fragment.getMViewModel()).doneCount) {
            TextView textView2 = fragment.getView() != null ? (TextView) fragment.getView().findViewById(R.id.tvSelect) : null;
            textView2.setText("全选");
        } else {
            TextView textView3 = fragment.getView() != null ? (TextView) fragment.getView().findViewById(R.id.tvSelect) : null;
            textView3.setText("取消全选");
        }
        fragment.adapter.notifyDataSetChanged();
    }

    public DownloadedSelectionObserver(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}
