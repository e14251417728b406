/*
 * Opens the short-video player for a tapped play-history row, passing that row's vod_id as an
 * Intent extra.
 */
package app.ellatia.listener;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.ellatia.EllatiaRecordActivity;
import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.ShortShortList;

import kotlin.jvm.internal.Intrinsics;

public final class RecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final EllatiaRecordActivity activity;

    public RecordItemClickListener(EllatiaRecordActivity activity) {
        this.activity = activity;
    }

    /**
     *  播放记录点击事件*/
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        EllatiaRecordActivity recordActivity =this.activity;
        int defaultZero = EllatiaRecordActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(recordActivity, "this$0");
        Intent intent=new Intent(recordActivity, ShortVideoActivity.class);
        // position indexes the adapter's current data list, so it must fall within the rows shown;
        // the id goes under the key vod_id.
        intent.putExtra("vod_id", ((ShortShortList)recordActivity.recordAdapter.getData().get(position)).getVod_id());
        // The player is started with no extra flags, so it opens on top of the record activity in
        // the same task.
        recordActivity.startActivity(intent);

    }

}
