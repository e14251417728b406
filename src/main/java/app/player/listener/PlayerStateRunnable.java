/*
 * When run, posts cast state 4 to castStateLive on the PlayerActivity view model.
 */
package app.player.listener;

import com.zalvora.video.PlayerActivity;

public final class PlayerStateRunnable implements Runnable {

    private final PlayerActivity this$0;

    public PlayerStateRunnable(PlayerActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {

        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        this$0.getMViewModel().castStateLive.postValue(4);
    }
}
