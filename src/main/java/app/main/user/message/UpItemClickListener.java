/*
 * Handles a child-view click in the up list by opening the home page of the user on the clicked
 * row. The position is resolved through the fragment's adapter, and that bean's user id is passed
 * with the fragment's context to UserHomeActivity.start.
 */
package app.main.user.message;

import android.content.Context;
import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageUpFragment;
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.UpListBean;

import kotlin.jvm.internal.Intrinsics;

public final class UpItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MessageUpFragment fragment;

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MessageUpFragment messageUpFragment = this.fragment;
        int i2 = MessageUpFragment.pageStart;
        Intrinsics.checkNotNullParameter(messageUpFragment, "this$0");
        BaseQuickAdapter<UpListBean, BaseViewHolder> baseQuickAdapter2 = messageUpFragment.adapter;
        // With no adapter the item is null, so the check below throws before any activity starts.
        UpListBean item = baseQuickAdapter2 == null ? null : baseQuickAdapter2.getItem(i);
        Context mContext = messageUpFragment.getMContext();
        Intrinsics.checkNotNull(item);
        // The context comes from the fragment's getMContext, and the user id is read from the bean
        // at the clicked position.
        UserHomeActivity.start(mContext, item.getUser_id());
    }

    public UpItemClickListener(MessageUpFragment messageUpFragment) {
        this.fragment = messageUpFragment;
    }
}
