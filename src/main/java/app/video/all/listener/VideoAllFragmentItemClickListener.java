/*
 * Opens the player when a row of the fragment's video list is tapped. It reads the tapped item
 * from videoList and checks its vod id. If the id is usable it starts PlayerActivity with the
 * slide-in transition.
 */
package app.video.all.listener;

import app.util.StringHelper;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zalvora.main.page.videos.VideoAllFragment;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAllFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    public final VideoAllFragment fragment;

    public VideoAllFragmentItemClickListener(VideoAllFragment videoAllFragment) {
        this.fragment = videoAllFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VideoAllFragment videoAllFragment = this.fragment;
        int defaultIndex = VideoAllFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(videoAllFragment, "this$0");
        String vodId = String.valueOf(videoAllFragment.videoList.get(i).getVod_id());
        Intrinsics.checkNotNullParameter(vodId, "vodId");
        if (!TextUtils.isEmpty(vodId) && !Intrinsics.areEqual(vodId, "0")) {
            // The intent is built on the application instance, and the id is attached under
            // "KEY_VOD_ID" through StringHelper.putExtraAndTrack.
            Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
            StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
            ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
        }
    }
}
