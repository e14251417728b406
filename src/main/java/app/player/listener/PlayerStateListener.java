package app.player.listener;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放状态：准备好时跳到要续播的位置（或跳过片头），播完自动播下一集（最后一集播完就停）。
 */
public final class PlayerStateListener implements VideoView.OnStateChangeListener {
    public final PlayerActivity activity;

    public PlayerStateListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        PlayerViewModel viewModel = activity.getMViewModel();
        if (playState == VideoView.STATE_PREPARED) {
            // playPosition (ms) is resumed only where the view model kept it for that (seekPending);
            // a set head skip (seconds) moves the start past the opening.
            long seekTo = viewModel.getSeekPending() ? viewModel.getPlayPosition() : 0L;
            Integer head = viewModel.urlIndexLive.getValue();
            if (head != null && seekTo < head * 1000L) {
                seekTo = head * 1000L;
            }
            viewModel.setSeekPending(false);
            if (seekTo > 0) {
                activity.videoView.seekTo(seekTo);
            }
        } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED && viewModel.playIndex < viewModel.getPlayList().size() - 1) {
            viewModel.playNextUrl();
        }
    }
}
