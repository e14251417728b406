/*
 * Toggles select-all for playback history. If the checked count already reaches the view model's
 * historyCount, every check is cleared. Otherwise each entry in AppConfig.videoHis is marked
 * checked and the view model recounts.
 */
package app.record;

import android.view.View;

import cn.zalvora.main.page.record.RecordActivity;
import cn.zalvora.main.page.record.RecordViewModel;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.VideoHisBean;
import com.welvovel.base.ui.BaseVmActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecordSelectAllClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordSelectAllClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseVmActivity activity = this.activity;
        int i = RecordActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RecordViewModel recordViewModel = (RecordViewModel) activity.getMViewModel();
        // With 5 history entries and 5 checked, the click clears them all. With 3 checked, it
        // checks all 5 instead.
        if (recordViewModel.getCheckedCount() >= recordViewModel.historyCount) {
            recordViewModel.clearChecked();
            return;
        }
        VideoHisBean videoHisBean = AppConfig.videoHis;
        // Fails with an exception if AppConfig.videoHis is null at this point.
        Intrinsics.checkNotNull(videoHisBean);
        for (VideoHisBean.HisBean hisBean : videoHisBean.getHisList()) {
            hisBean.setChecked(true);
        }
        // The loop changes only the beans, so the view model's count is recomputed afterwards.
        recordViewModel.updateCount();
    }
}
