/*
 * Finishes the load-more animation on the fragment's refresh layout whenever the observed
 * refreshing flag becomes false.
 */
package app.video.all.listener;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.videos.VideoAllFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAllFragmentRefreshObserver implements Observer<Boolean>{
    public final VideoAllFragment fragment;

    public VideoAllFragmentRefreshObserver(VideoAllFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unboxing means a null value would throw. The layout is looked up through the fragment's root
     * view, so the fragment must still have one when false arrives.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        Fragment fragment = this.fragment;
        Boolean refreshing = bool;
        int defaultIndex = VideoAllFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!refreshing.booleanValue()) {
            View view = fragment.getView();
            ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.refreshLayout))).finishLoadMore();
        }
    }
}
