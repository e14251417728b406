/*
 * Reacts to a tap on the fragment's network view. It only posts a "无网络" toast text to the view
 * model when AppConfig reports no connection, and does nothing otherwise.
 */
package app.video.all.listener;

import android.view.View;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.videos.VideoAllFragment;

import com.welvovel.base.AppConfig;
import com.welvovel.base.ui.BaseVmFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAllFragmentNetworkClickListener implements View.OnClickListener{
    public final VideoAllFragment fragment;

    public VideoAllFragmentNetworkClickListener(VideoAllFragment videoAllFragment) {
        this.fragment = videoAllFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseVmFragment baseVmFragment = this.fragment;
        int defaultIndex = VideoAllFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(baseVmFragment, "this$0");
        // The message reaches the user through the view model's toast LiveData, which something
        // outside this listener must observe.
        if (!AppConfig.networkConnected) {
            ((MainViewModel) baseVmFragment.getMViewModel()).getToastStr().setValue("无网络");
        }
    }
}
