/*
 * Click handler that sets selectedTabLive to 0 on the detail fragment's view model, selecting the
 * first tab.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DetailTabClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    public DetailTabClickListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        NewVideoDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // setValue must be called on the main thread, which is where click callbacks run.
        fragment.getViewModel().selectedTabLive.setValue(0);
    }
}
