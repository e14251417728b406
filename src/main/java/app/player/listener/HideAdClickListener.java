package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;

/**
 * “免广告”：看一段激励视频换取免广告时间
 */
public final class HideAdClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    public HideAdClickListener(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getViewModel().getSubmitting().setValue(Boolean.TRUE);
        fragment.loadUnlockRewardAd(0);
    }
}
