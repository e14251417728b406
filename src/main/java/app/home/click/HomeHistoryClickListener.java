/*
 * Handles a tap on the continue-watching bar. If the view model holds a history entry with a
 * usable video id, it opens PlayerActivity for that id with a slide-in animation. In either case
 * it then calls closeConPlayHis.
 */
package app.home.click;

import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.home.HomeFragment;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.VideoHisBean;
import com.welvovel.base.ui.BaseVmFragment;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class HomeHistoryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeHistoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseVmFragment homeFragment = this.fragment;
        int i2 = HomeFragment.initialIndex;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (((MainViewModel) homeFragment.getMViewModel()).history.getValue() != null) {
            Object value = ((MainViewModel) homeFragment.getMViewModel()).history.getValue();
            Intrinsics.checkNotNull(value);
            // getVod_id() must be non-null here, because toString is called on it directly.
            String charSequence = ((VideoHisBean.HisBean) value).getVod_id().toString();
            Intrinsics.checkNotNullParameter(charSequence, "vodId");
            // An empty id or the string "0" counts as no video, so no player opens; e.g. a vod id
            // of 0 becomes "0" and only closeConPlayHis runs.
            if (!TextUtils.isEmpty(charSequence) && !Intrinsics.areEqual(charSequence, "0")) {
                Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
                StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", charSequence);
                ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
            }
        }
        ((MainViewModel) homeFragment.getMViewModel()).closeConPlayHis();
    }
}
