/*
 * Starts the fragment's first video request lazily, when it is reported visible. It asks for data
 * only if the view model's vodList has no value yet, so becoming visible again does not reload
 * existing results.
 */
package app.video.all.listener;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.videos.VideoAllFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAllFragmentVisibleObserver implements Observer<Boolean>{
    public final VideoAllFragment fragment;

    public VideoAllFragmentVisibleObserver(VideoAllFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The request uses the fragment's current five filters and page. The data itself arrives later
     * through the vodList observer.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        VideoAllFragment videoAllFragment = this.fragment;
        int defaultIndex = VideoAllFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(videoAllFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue() && ((MainViewModel) videoAllFragment.getMViewModel()).vodList.getValue() == null) {
            ((MainViewModel) videoAllFragment.getMViewModel()).getVodList(videoAllFragment.category, videoAllFragment.area, videoAllFragment.year, videoAllFragment.genre, videoAllFragment.sortOrder, videoAllFragment.page);
        }
    }
}
