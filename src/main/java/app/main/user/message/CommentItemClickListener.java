/*
 * Handles a child-view click in the comment list by opening the home page of the user tied to the
 * clicked row. The clicked position is looked up in the fragment's adapter, and the bean's user id
 * goes with the fragment's context to UserHomeActivity.start.
 */
package app.main.user.message;

import android.content.Context;
import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageCommentFragment;
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.MessageCommentBean;

import kotlin.jvm.internal.Intrinsics;

public final class CommentItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MessageCommentFragment fragment;

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MessageCommentFragment messageCommentFragment = this.fragment;
        int i2 = MessageCommentFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(messageCommentFragment, "this$0");
        BaseQuickAdapter<MessageCommentBean, BaseViewHolder> baseQuickAdapter2 = messageCommentFragment.adapter;
        // A null adapter gives a null item. The checkNotNull below then throws instead of starting
        // the activity.
        MessageCommentBean item = baseQuickAdapter2 == null ? null : baseQuickAdapter2.getItem(i);
        Context mContext = messageCommentFragment.getMContext();
        Intrinsics.checkNotNull(item);
        UserHomeActivity.start(mContext, item.getUser_id());
    }

    public CommentItemClickListener(MessageCommentFragment messageCommentFragment) {
        this.fragment = messageCommentFragment;
    }
}
