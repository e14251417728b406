/*
 * Opens the player for a tapped video in a list section. The tapped entry is read from the bean's
 * own list by position and its vod id is turned into a string. Unless that string is empty or "0",
 * PlayerActivity is started with it under KEY_VOD_ID.
 */
package video.page.click;

import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.StringHelper;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.VideoAllBean;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VideoAllBean item;

    public VideoItemClickListener(VideoAllBean videoAllBean) {
        item = videoAllBean;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        VideoAllBean videoAllBean = item;
        // Position indexes the bean's list rather than the adapter's data, so both lists must keep
        // the same order.
        Object obj = videoAllBean.getList().get(position);
        String jumpVideo = String.valueOf(((VideoAllBean.ListBean) obj).getVod_id());
        Intrinsics.checkNotNullParameter(jumpVideo, "vodId");
        if (!TextUtils.isEmpty(jumpVideo) && !Intrinsics.areEqual(jumpVideo, "0")) {
            Intent targetActivity = new Intent(BaseApp.getInstance(), PlayerActivity.class);
            StringHelper.putExtraAndTrack(targetActivity, "KEY_VOD_ID", jumpVideo);
            // The new screen slides in from the right, and no_anim is used for the screen it
            // covers.
            int launchAnim = R.anim.slide_in_right;
            int finishAnim = R.anim.no_anim;
            ActivityUtils.startActivity(targetActivity, launchAnim, finishAnim);
        }
    }
}
