/*
 * When the observed flag is true, refills the three record lists from the global
 * AppConfig.videoHis. Today's entries go to recordAdapter, yesterday's to recordAdapter1, and
 * earlier ones to recordAdapter2. A false value leaves the lists unchanged.
 */
package app.record;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.record.RecordActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.VideoHisBean;

import kotlin.jvm.internal.Intrinsics;

public final class RecordListObserver implements Observer {
    public final RecordActivity activity;

    public RecordListObserver(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        RecordActivity activity = this.activity;
        Boolean it = (Boolean) t;
        int i = RecordActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value fails here with an exception, so it is never treated as false.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            BaseQuickAdapter adapter = activity.recordAdapter;
            VideoHisBean videoHisBean = AppConfig.videoHis;
            // When no history has been loaded, each adapter is given null in place of its previous
            // data.
            adapter.setNewData(videoHisBean == null ? null : videoHisBean.getToday());
            BaseQuickAdapter adapter2 = activity.recordAdapter1;
            VideoHisBean videoHisBean2 = AppConfig.videoHis;
            // AppConfig.videoHis is read again for each list. If it is replaced in the meantime,
            // the three lists can come from different snapshots.
            adapter2.setNewData(videoHisBean2 == null ? null : videoHisBean2.getYestoday());
            BaseQuickAdapter adapter3 = activity.recordAdapter2;
            VideoHisBean videoHisBean3 = AppConfig.videoHis;
            adapter3.setNewData(videoHisBean3 != null ? videoHisBean3.getBefore() : null);
        }
    }
}
