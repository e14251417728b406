/*
 * Updates the fans list's selection bar each time the checked count changes. It writes "Delete
 * (n)" into the count view with full-width brackets. It then switches the select button between
 * 取消全选 (deselect all) and 全选 (select all) by comparing n with the view model's totalCount, and
 * finally redraws every row so the check marks follow the beans.
 */
package app.main.user.message;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.MessageFansFragment;
import cn.zalvora.main.page.main.user.message.MessageFansViewModel;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FansSelectionObserver implements Observer {
    public final MessageFansFragment fragment;

    @Override
    public void onChanged(Object obj) {
        MessageFansFragment messageFansFragment = this.fragment;
        Integer num = (Integer) obj;
        int i = MessageFansFragment.pageStart;
        Intrinsics.checkNotNullParameter(messageFansFragment, "this$0");
        View countView = messageFansFragment.getView();
        // Example: n = 2 gives 删除（2）. When the fragment has no view, null is passed as the target
        // view.
        StringHelper.setTextConcat("删除（", num, '）', (TextView) (countView == null ? null : countView.findViewById(R.id.tvSelectCount)));
        Intrinsics.checkNotNullExpressionValue(num, "it");
        TextView textView = null;
        // With totalCount 3, n = 3 shows the deselect text and n = 1 shows the select text. A
        // total of 0 always gives the deselect text.
        if (num.intValue() >= ((MessageFansViewModel) messageFansFragment.getViewModel()).totalCount) {
            View view = messageFansFragment.getView();
            if (view != null) {
                textView = (TextView) view.findViewById(R.id.tvSelect);
            }
            textView.setText("取消全选");
        } else {
            View view2 = messageFansFragment.getView();
            if (view2 != null) {
                textView = (TextView) view2.findViewById(R.id.tvSelect);
            }
            textView.setText("全选");
        }
        // Every row is rebound because select-all or clear can change many rows at once.
        RecyclerView.Adapter adapter = messageFansFragment.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    public FansSelectionObserver(MessageFansFragment messageFansFragment) {
        this.fragment = messageFansFragment;
    }
}
