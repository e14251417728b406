/*
 * Reacts to each new checked count of the comment list by refreshing the selection bar and the
 * list. It writes the delete label with the count inside full-width brackets. It then sets the
 * select button to deselect-all or select-all by comparing the count with the view model's
 * totalCount, and redraws every row so the check marks follow the beans.
 */
package app.main.user.message;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.MessageCommentFragment;
import cn.zalvora.main.page.main.user.message.MessageCommentViewModel;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CommentSelectionObserver implements Observer {
    public final MessageCommentFragment fragment;

    @Override
    public void onChanged(Object obj) {
        MessageCommentFragment messageCommentFragment = this.fragment;
        Integer num = (Integer) obj;
        int i = MessageCommentFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(messageCommentFragment, "this$0");
        View countView = messageCommentFragment.getView();
        // Example: a count of 3 gives 删除（3）, meaning "Delete (3)". The count view is looked up
        // fresh on each change and is passed as null when the fragment has no view.
        StringHelper.setTextConcat("删除（", num, '）', (TextView) (countView == null ? null : countView.findViewById(R.id.tvSelectCount)));
        Intrinsics.checkNotNullExpressionValue(num, "it");
        TextView textView = null;
        // With totalCount 4, a count of 4 shows 取消全选 (deselect all) and a count of 3 shows 全选
        // (select all). A total of 0 always gives the deselect text.
        if (num.intValue() >= ((MessageCommentViewModel) messageCommentFragment.getViewModel()).totalCount) {
            View view = messageCommentFragment.getView();
            if (view != null) {
                textView = (TextView) view.findViewById(R.id.tvSelect);
            }
            textView.setText("取消全选");
        } else {
            View view2 = messageCommentFragment.getView();
            if (view2 != null) {
                textView = (TextView) view2.findViewById(R.id.tvSelect);
            }
            textView.setText("全选");
        }
        // The whole list is rebound because a select-all or clear can change the checked state of
        // many rows at once.
        RecyclerView.Adapter adapter = messageCommentFragment.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    public CommentSelectionObserver(MessageCommentFragment messageCommentFragment) {
        this.fragment = messageCommentFragment;
    }
}
