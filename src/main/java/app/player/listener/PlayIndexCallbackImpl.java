/*
 * Copies each progress value reported through ProgressCallback into unusedIndexLive on the
 * PlayerActivity view model.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;

public final class PlayIndexCallbackImpl implements ProgressCallback {

    private final PlayerActivity this$0;

    public PlayIndexCallbackImpl(PlayerActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onProgressChanged(int progress) {

        // LiveData.setValue must be called on the main thread.
        this$0.getMViewModel().unusedIndexLive.setValue(progress);
    }
}
