package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayDownloadListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.download.ItemHolder;

/**
 * A tap on an episode of the full-screen download list goes to that row's own click listener
 * (DownloadClickListener3), which reads the row from the view's tag.
 */
public final class DownloadItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlayDownloadListDialog dialog;

    public DownloadItemClickListener(PlayDownloadListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ((ItemHolder) adapter.getItem(position)).clickListener.onClick(view);
    }
}
