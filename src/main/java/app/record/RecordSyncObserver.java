/*
 * When a non-null list arrives, shows a confirmation dialog with 记录同步 (sync records) and 清除记录
 * (clear records) buttons. The dialog explains that play history will no longer be saved to the
 * server. The user's choice goes to a RecordDialogListener for this activity. A null value shows
 * nothing.
 */
package app.record;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.record.RecordActivity;

import com.welvovel.base.ui.ComfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecordSyncObserver implements Observer {
    public final RecordActivity activity;

    public RecordSyncObserver(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        RecordActivity activity = this.activity;
        List list = (List) t;
        int i = RecordActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only a non-null list triggers the dialog.
        if (list != null) {
            ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("记录同步", "清除记录", "本次更新播放记录将不在保存至服务器,如需将原播放记录同步至本地,请点击“记录同步”按钮,如不需要可点击“清除记录”按钮，以后将不在弹窗");
            // A new dialog is created for every non-null change, so each emission can show another
            // one.
            if (!comfirmDialogFragment.isAdded()) {
                comfirmDialogFragment.show(activity.getSupportFragmentManager(), "ComfirmDialogFragment");
            }
            comfirmDialogFragment.setOnDialogActionListener(new RecordDialogListener(activity));
        }
    }
}
