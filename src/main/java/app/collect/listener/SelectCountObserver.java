/*
 * Observer of the selected-item count. It relabels the delete button with the count, switches the
 * select button between its select-all and cancel-select-all labels, and redraws the fragment's
 * adapter.
 */
package app.collect.listener;

import app.util.StringHelper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.collect.CollectFragment;
import cn.zalvora.main.page.collect.CollectViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SelectCountObserver implements Observer {
    public final CollectFragment fragment;

    public SelectCountObserver(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i2 = CollectFragment.defaultIndex;
        CollectFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Integer num = (Integer) obj;
        View view = fragment.getView();
        // The count sits between the opening text and a closing character, so 2 selected items put
        // 2 inside the delete label.
        StringHelper.setTextConcat("删除（", num, (char) 65289, (TextView) (view == null ? null : view.findViewById(R.id.tvSelectCount)));
        Intrinsics.checkNotNullExpressionValue(num, "it");
        // Reaching itemCount means everything is selected, so the button offers to deselect: 3 of
        // 3 gives the cancel label, 2 of 3 the select-all label.
        if (num.intValue() >= ((CollectViewModel) fragment.getViewModel()).itemCount) {
            View view2 = fragment.getView();
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.tvSelect))).setText("取消全选");
        } else {
            View view3 = fragment.getView();
            ((TextView) (view3 == null ? null : view3.findViewById(R.id.tvSelect))).setText("全选");
        }
        // Full redraw, so each row picks up the changed checked flags.
        RecyclerView.Adapter adapter = fragment.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }
}
