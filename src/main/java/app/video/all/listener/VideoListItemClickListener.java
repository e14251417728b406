/*
 * Opens the player for the single video item bound when the listener is created. It checks the
 * item's vod id against empty and "0". A usable id is passed under "KEY_VOD_ID" to PlayerActivity,
 * started with a slide-in animation.
 */
package app.video.all.listener;

import app.util.StringHelper;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.VideoAllBean;

import kotlin.jvm.internal.Intrinsics;

public final class VideoListItemClickListener implements View.OnClickListener {
    public final VideoAllBean.ListBean item;

    public VideoListItemClickListener(VideoAllBean.ListBean listBean) {
        this.item = listBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoAllBean.ListBean listBean = this.item;
        Intrinsics.checkNotNullParameter(listBean, "$item");
        // The check runs on the string form of the id, so a zero id in any form that prints as "0"
        // starts nothing.
        String vodId = String.valueOf(listBean.getVod_id());
        Intrinsics.checkNotNullParameter(vodId, "vodId");
        if (!TextUtils.isEmpty(vodId) && !Intrinsics.areEqual(vodId, "0")) {
            Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
            StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
            ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
        }
    }
}
