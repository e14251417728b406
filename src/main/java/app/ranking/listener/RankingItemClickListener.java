/*
 * Opens the player for a tapped ranking entry. The tapped position selects a RankingBean from the
 * fragment's adapter data, and its vod id is turned into a string. Only a non-empty id other than
 * "0" starts PlayerActivity, with that id passed as an extra.
 */
package app.ranking.listener;

import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zalvora.main.page.ranking.fragment.RankingFragment;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.RankingBean;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * 排行榜：点击列表项
 */
public final class RankingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RankingFragment fragment;

    public RankingItemClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RankingFragment fragment = this.fragment;
        int defaultPosition = RankingFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // position indexes the fragment adapter's current data, so it must match the list the user
        // saw.
        String vodId = String.valueOf(((RankingBean)fragment.getAdapter().getData().get(position)).getVod_id());
        Intrinsics.checkNotNullParameter(vodId, "vodId");
        // An empty id or "0" skips navigation silently, with no message shown.
        if (!(TextUtils.isEmpty(vodId) || Intrinsics.areEqual(vodId, "0"))) {
            // The intent is built from the application instance. ActivityUtils then starts it with
            // a slide-in from the right for the new screen and the no_anim animation for the
            // current one.
            final Intent intent=new Intent(BaseApp.getInstance(),PlayerActivity.class);
            StringHelper.putExtraAndTrack(intent,"KEY_VOD_ID", vodId);
            ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
        }
    }
}
