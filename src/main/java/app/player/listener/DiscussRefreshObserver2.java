/*
 * Observer on a Boolean stream that asks the discussion fragment's PlayerViewModel to refresh on
 * each change.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.VideoDiscussFragment2;

import kotlin.jvm.internal.Intrinsics;

public final class DiscussRefreshObserver2 implements Observer {

    public final VideoDiscussFragment2 fragment;

    public DiscussRefreshObserver2(VideoDiscussFragment2 videoDiscussFragment2) {
        this.fragment = videoDiscussFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoDiscussFragment2 videoDiscussFragment2 = this.fragment;
        Boolean bool = (Boolean) obj;
        int classInit = VideoDiscussFragment2.DEFAULT_INDEX;
        // The emitted value is not inspected, so true and false both lead to the same refresh
        // call.
        Intrinsics.checkNotNullParameter(videoDiscussFragment2, "this$0");
        ((PlayerViewModel) videoDiscussFragment2.getViewModel()).refresh();
    }
}
