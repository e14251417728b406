/*
 * Click handler for the video detail fragment. It clears the isPipLive flag in the fragment's
 * PlayerViewModel and then calls handleDownloadRequest on the same fragment.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCloseClickListener implements View.OnClickListener {

    public final NewVideoDetailFragment fragment;

    public DetailCloseClickListener(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewVideoDetailFragment newVideoDetailFragment = this.fragment;
        int classInit = NewVideoDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(newVideoDetailFragment, "this$0");
        ((PlayerViewModel) newVideoDetailFragment.getViewModel()).isPipLive.setValue(Boolean.FALSE);
        // The flag is set before handleDownloadRequest runs, so that call already sees isPipLive
        // as false.
        newVideoDetailFragment.handleDownloadRequest();
    }
}
