/*
 * Opens the live player for a tapped channel. The adapter position selects an entry in
 * LiveFragment's likeList, its play url is split into a title and a source list, and the result is
 * sent to LivePlayerActivity as the "bean" extra.
 */
package app.live.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.zalvora.main.page.main.live.LiveFragment;

import com.zalvora.video.live.LivePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.LiveItemBean;
import com.welvovel.base.bean.LivesBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class LiveItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @NonNull public final LiveFragment fragment;

    public  LiveItemClickListener(@NonNull LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveFragment fragment = this.fragment;
        int currentType = LiveFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The play url is "name$url1$url2...": first part is the title, the rest are sources
        List spilt = StringsKt.split(((LivesBean) fragment.likeList.get(position)).getVod_play_url(), new String[]{"$"}, false, 0);
        LiveItemBean liveItemBean = new LiveItemBean((String) spilt.get(0), spilt.subList(1, spilt.size()));
        Intent startLiveAty = new Intent(fragment.getMContext(), LivePlayerActivity.class);
        startLiveAty.putExtra("bean", liveItemBean);
        fragment.startActivity(startLiveAty);
    }
}
