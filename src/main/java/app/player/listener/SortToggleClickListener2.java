package app.player.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zalvora.video.PlayDownloadListDialog;
import com.zalvora.video.R;

/**
 * 全屏下载列表的正序、倒序切换
 */
public final class SortToggleClickListener2 implements View.OnClickListener {
    public final PlayDownloadListDialog dialog;

    public SortToggleClickListener2(PlayDownloadListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The icon, the rows and the label follow the new state.
        dialog.reversed = !dialog.reversed;
        Drawable drawable = dialog.getContext().getResources().getDrawable(dialog.reversed ? R.mipmap.ic_av_ji_paixu : R.mipmap.ic_av_ji_paixu2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView sortView = (TextView) dialog.findViewById(R.id.tv_px);
        sortView.setCompoundDrawables(null, null, drawable, null);
        if (dialog.reversed) {
            dialog.getAdapter().setNewData(dialog.sortedItems);
            sortView.setText("正序");
        } else {
            dialog.getAdapter().setNewData(dialog.cacheItems);
            sortView.setText("倒序");
        }
    }
}
