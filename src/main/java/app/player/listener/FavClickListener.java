package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;

/**
 * 收藏按钮：切换收藏状态（未登录时打开登录页）
 */
public final class FavClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    public FavClickListener(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getViewModel().changeFavStatus();
    }
}
