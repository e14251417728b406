/*
 * Ends the load-more indicator of the activity's refresh layout whenever the observed refreshing
 * flag turns false.
 */
package app.video.all.listener;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.videos.VideoAllActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAllActivityRefreshObserver implements Observer<Boolean>{
    public final VideoAllActivity activity;

    public VideoAllActivityRefreshObserver(VideoAllActivity videoAllActivity) {
        this.activity = videoAllActivity;
    }

    /**
     * The value is unboxed, so a null Boolean would throw. A true value does nothing, so the
     * indicator keeps running until false arrives.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        VideoAllActivity videoAllActivity = this.activity;
        Boolean refreshing = bool;
        int defaultTypeIndex = VideoAllActivity.defaultTypeIndex;
        Intrinsics.checkNotNullParameter(videoAllActivity, "this$0");
        if (!refreshing.booleanValue()) {
            ((SmartRefreshLayout) videoAllActivity.findViewById(R.id.refreshLayout)).finishLoadMore();
        }
    }
}
