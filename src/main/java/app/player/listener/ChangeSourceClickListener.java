/*
 * Click handler that opens the portrait source picker with the view model's current source index
 * and its source list. The choice is handled by a PlaylistSelectionListener bound to the same
 * fragment.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlaySourceDialogPortrait;
import com.zalvora.video.PlayerViewModel;

/**
 * 详情页“换源”：竖屏播放源弹窗，选中后切换播放源
 */
public final class ChangeSourceClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    public ChangeSourceClickListener(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlayerViewModel viewModel = fragment.getViewModel();
        new PlaySourceDialogPortrait(fragment.getMContext(), viewModel.playSourceIndex.getValue(), viewModel.getPlayFromList(), new PlaylistSelectionListener(fragment)).show();
    }
}
