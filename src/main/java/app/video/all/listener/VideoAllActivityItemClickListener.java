/*
 * Opens the player screen when a row of the activity's video list is tapped. It looks up the
 * tapped position in the activity's listData and turns the item's vod id into a string. If the id
 * is usable it starts PlayerActivity with slide-in and no-anim transitions.
 */
package app.video.all.listener;

import app.util.StringHelper;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zalvora.main.page.videos.VideoAllActivity;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAllActivityItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    public final VideoAllActivity activity;

    public VideoAllActivityItemClickListener(VideoAllActivity videoAllActivity) {
        this.activity = videoAllActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VideoAllActivity videoAllActivity = this.activity;
        int defaultTypeIndex = VideoAllActivity.defaultTypeIndex;
        Intrinsics.checkNotNullParameter(videoAllActivity, "this$0");
        String vodId = String.valueOf(videoAllActivity.listData.get(i).getVod_id());
        Intrinsics.checkNotNullParameter(vodId, "vodId");
        if (!TextUtils.isEmpty(vodId) && !Intrinsics.areEqual(vodId, "0")) {
            // The intent uses the application instance as its context, and the id goes in under
            // "KEY_VOD_ID" through StringHelper.putExtraAndTrack.
            Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
            StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
            ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
        }
    }
}
