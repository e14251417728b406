/*
 * Click handler for a search result that opens PlayerActivity for the result's video id with a
 * slide-in-from-right animation, skipping results without a usable id.
 */
package cn.zalvora.main.page.search.listener;

import com.zalvora.video.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvora.video.PlayerActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.SearchResultBean;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * 播放视频点击监听器
 * */
public final class PlayVodClickListener implements View.OnClickListener {
    /**
     * Held as Object but cast to SearchResultBean on click, so any other type throws
     * ClassCastException there.
     */
    public final Object item;

    public PlayVodClickListener(Object item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Object item = this.item;
        String vodId = ((SearchResultBean) item).getVod_id();
        // 验证ID有效性
        if (TextUtils.isEmpty(vodId) || Intrinsics.areEqual(vodId, "0")) {
            // A null, empty or "0" id stops here without opening anything.
            return;
        }
        // 跳转到播放页
        Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
        // The id goes into the KEY_VOD_ID extra, and the Intent is built on BaseApp's application
        // context rather than the clicked view's context.
        StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
        ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
    }

}
