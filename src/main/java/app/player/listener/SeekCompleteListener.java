package app.player.listener;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;

import app.player.overlay.ProgressListener;

/**
 * 播放进度：记下当前位置（换源后、进小窗后从这里续播），到了设定的跳过片尾处播下一集（有下一集时）。
 */
public final class SeekCompleteListener implements ProgressListener {
    public final PlayerActivity activity;

    public SeekCompleteListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateProgress(int progress, int duration) {
        PlayerViewModel viewModel = activity.getMViewModel();
        viewModel.setPlayPosition(progress);
        Integer end = viewModel.playFromIndexLive.getValue();
        // The tail skip acts once per video: after playNextUrl the old video is released and no
        // longer playing.
        if (end != null && end > 0 && duration > 0 && duration - progress <= end * 1000
                && activity.videoView.isPlaying() && viewModel.playIndex < viewModel.getPlayList().size() - 1) {
            viewModel.playNextUrl();
        }
    }

    @Override
    public void release() {
    }
}
