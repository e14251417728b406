/*
 * Observes a loading flag for the video detail fragment. True shows the rl_loading overlay; false
 * hides it and scrolls the list back to its first item.
 */
package app.player.listener;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : loading态
 * </pre>
 */
public final class LoadingObserver implements Observer {
    public final NewVideoDetailFragment fragment;

    public LoadingObserver(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    public final void onChanged(Object object) {
        NewVideoDetailFragment this$0 = this.fragment;
        Boolean isLoading = (Boolean) object;
        int index = NewVideoDetailFragment.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // A null value fails this check and throws, so the source must post true or false.
        Intrinsics.checkNotNullExpressionValue(isLoading, "it");
        if (isLoading.booleanValue()) {
            View view = this$0.getView();
            ((RelativeLayout) (view == null ? null : view.findViewById(R.id.rl_loading))).setVisibility(View.VISIBLE);
            return;
        }

        View view = this$0.getView();
        ((RelativeLayout) (view == null ? null : view.findViewById(R.id.rl_loading))).setVisibility(View.GONE);
        // Scrolling to position 0 only after loading ends puts the loaded list at its top. With no
        // layout manager yet, the scroll is skipped.
        RecyclerView.LayoutManager layoutManager = this$0.layoutManager;
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }
}
