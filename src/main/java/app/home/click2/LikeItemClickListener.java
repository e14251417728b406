/*
 * Opens the player for a tapped item. The adapter position picks an entry from the bound
 * ListDTO2's list, and that entry's vod id is passed on to PlayerActivity.
 */
package app.home.click2;

import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.HomeDataBean;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LikeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @NonNull public final HomeDataBean.ListDTO2 item;

    public LikeItemClickListener(@NonNull HomeDataBean.ListDTO2 item) {
        this.item = item;
    }

    @Override
    public final void onItemClick(
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        HomeDataBean.ListDTO2 item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        // The position indexes item.getList() directly, so the adapter must show that same list in
        // the same order.
        String vodId = String.valueOf(item.getList().get(position).getVod_id());
        // An id of 0 is skipped. For example, vod_id 0 becomes "0" and nothing opens, while 123
        // becomes "123" and launches the player.
        if (!TextUtils.isEmpty(vodId) && !Intrinsics.areEqual(vodId, "0")) {
            Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
            StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
            // Starts the screen through the blankj helper, with slide_in_right as the enter
            // animation and no_anim as the exit animation.
            ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
        }
    }
}
