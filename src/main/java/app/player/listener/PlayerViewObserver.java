/*
 * For every change it observes, posts an ErrorMessageRunnable to videoView's message queue. The
 * runnable therefore runs later on the main thread instead of inside this callback.
 */
package app.player.listener;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;

import kotlin.UninitializedPropertyAccessException;

public final class PlayerViewObserver implements Observer {

    private final PlayerActivity this$0;

    public PlayerViewObserver(PlayerActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onChanged(Object it) {

        // The Boolean is never read, so any change, including null, triggers the post.
        Boolean it2 = (Boolean)it;
        final FrameLayout frameLayout = this$0.videoView;
        if (frameLayout != null) {
            frameLayout.post(new ErrorMessageRunnable(this$0));
        } else {
            // Thrown when videoView has not been assigned, mirroring a Kotlin lateinit read.
            throw new UninitializedPropertyAccessException("lateinit property videoView has not been initialized");
        }
    }
}
