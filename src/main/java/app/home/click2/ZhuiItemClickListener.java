/*
 * Opens the player for a tapped entry of the bound HomeZhuiBean's zhui list. It takes the vod id
 * at the adapter position and passes it to PlayerActivity; entries whose id is 0 are ignored.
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
import com.welvovel.base.bean.HomeZhuiBean;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ZhuiItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @NonNull public final HomeZhuiBean item;

    public ZhuiItemClickListener(@NonNull HomeZhuiBean item) {
        this.item = item;
    }

    @Override
    public final void onItemClick(
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        HomeZhuiBean item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        List<HomeDataBean.ZhuiDTO> zhui = item.getZhui();
        // The zhui list is checked here, so a null list throws before any index is read.
        Intrinsics.checkNotNull(zhui);
        // The adapter position must match the order of this zhui list, because it indexes the list
        // directly.
        String vodId = String.valueOf(zhui.get(position).getVod_id());
        // An empty id or "0" opens nothing. Any other id is handed with the key KEY_VOD_ID to
        // StringHelper.putExtraAndTrack before the player starts with a slide-in animation.
        if (!TextUtils.isEmpty(vodId) && !Intrinsics.areEqual(vodId, "0")) {
            Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
            StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
            ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
        }
    }
}
