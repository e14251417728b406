/*
 * Applies the edit-mode flag to the record screen. All three history adapters receive the same
 * editMode value and are redrawn. The bottom edit bar rlEdit is shown only while editing, and the
 * header's right text switches between 取消 (cancel) and 编辑 (edit).
 */
package app.record;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.record.RecordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecordEditModeObserver implements Observer {
    public final RecordActivity activity;

    public RecordEditModeObserver(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        RecordActivity activity = this.activity;
        Boolean it = (Boolean) t;
        int i = RecordActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RecordActivity.MyAdapter myAdapter = activity.recordAdapter;
        // A null value fails this check with an exception before any adapter is touched.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        boolean isEdit = it.booleanValue();
        myAdapter.editMode = isEdit;
        // notifyDataSetChanged is needed because editMode is a plain field, so the adapter cannot
        // tell on its own that rows must rebind.
        myAdapter.notifyDataSetChanged();
        RecordActivity.MyAdapter myAdapter2 = activity.recordAdapter1;
        boolean it2 = it.booleanValue();
        myAdapter2.editMode = it2;
        myAdapter2.notifyDataSetChanged();
        RecordActivity.MyAdapter myAdapter3 = activity.recordAdapter2;
        boolean it3 = it.booleanValue();
        myAdapter3.editMode = it3;
        myAdapter3.notifyDataSetChanged();
        ((LinearLayout) activity.findViewById(R.id.rlEdit)).setVisibility(it.booleanValue() ? 0 : 8);
        activity.setHeadRightText(it.booleanValue() ? "取消" : "编辑");
    }
}
