/*
 * Updates the record screen's selection UI whenever the checked count changes. The delete button
 * text shows the count. The select-all button reads 取消全选 (deselect all) once the count reaches
 * historyCount, and 全选 (select all) below it. All three adapters then redraw so their checkboxes
 * match.
 */
package app.record;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.record.RecordActivity;
import cn.zalvora.main.page.record.RecordViewModel;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RecordSelectCountObserver implements Observer {
    public final RecordActivity activity;

    public RecordSelectCountObserver(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        RecordActivity activity = this.activity;
        Integer selectCount = (Integer) t;
        int i = RecordActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The label is the prefix, then the count, then one character given by its code. A count
        // of 3 gives 删除（3 followed by that character.
        StringHelper.setTextConcat("删除（", selectCount, (char) 65289, (TextView) activity.findViewById(R.id.tvSelectCount));
        Intrinsics.checkNotNullExpressionValue(selectCount, "it");
        // Uses the same >= historyCount test as RecordSelectAllClickListener, so the label names
        // what the next click on it will do.
        if (selectCount.intValue() >= ((RecordViewModel) activity.getMViewModel()).historyCount) {
            ((TextView) activity.findViewById(R.id.tvSelect)).setText("取消全选");
        } else {
            ((TextView) activity.findViewById(R.id.tvSelect)).setText("全选");
        }
        // Each section's adapter is refreshed, because checked entries can be in any of the three
        // lists.
        activity.recordAdapter.notifyDataSetChanged();
        activity.recordAdapter1.notifyDataSetChanged();
        activity.recordAdapter2.notifyDataSetChanged();
    }
}
