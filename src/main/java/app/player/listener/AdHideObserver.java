/*
 * Reacts to a Boolean change on the player activity by hiding the start-ad container, turning off
 * the control overlay's features and starting playback. It then republishes the current play
 * source index. All of this runs only when StringHelper.checkNonNull accepts the activity and the
 * emitted value.
 */
package app.player.listener;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;

import app.player.overlay.ControlOverlay;
import app.util.StringHelper;

public final class AdHideObserver implements Observer<Boolean> {
    public final PlayerActivity playerActivity;

    @Override
    public final void onChanged(Boolean hide) {
        if (StringHelper.checkNonNull(playerActivity, "this$0", hide, "it")) {
            FrameLayout videoStartADView = playerActivity.videoStartADView;
            videoStartADView.setVisibility(View.GONE);
            ControlOverlay player = playerActivity.player;
            player.disableAllFeatures();
            ControlOverlay currentPlayer = playerActivity.player;
            if (currentPlayer != null) {
                currentPlayer.startPlay();
            }
            PlayerViewModel mViewModel = playerActivity.getMViewModel();
            // The current value of playSourceIndex is copied into unusedIndexLive, so observers of
            // that LiveData see the index that is already selected.
            mViewModel.unusedIndexLive.setValue(mViewModel.playSourceIndex.getValue());
        }
    }

    public AdHideObserver(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
}
