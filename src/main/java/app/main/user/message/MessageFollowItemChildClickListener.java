/*
 * Handles taps on child views of a follow-message list row. It looks up the row's MessageFansBean
 * in the fragment's adapter. For either follow button id, it asks the fragment's
 * MessageFollowViewModel to delete the follow by the bean's fans id.
 */
package app.main.user.message;

import android.view.View;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.MessageFollowFragment;
import cn.zalvora.main.page.main.user.message.MessageFollowViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.MessageFansBean;

import java.util.Objects;

public final class MessageFollowItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MessageFollowFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MessageFollowFragment fragment = this.fragment;
        BaseQuickAdapter listAdapter = fragment.adapter;
        MessageFansBean bean;
        // The item is fetched before the view id is checked, and bean stays null while the
        // fragment has no adapter.
        if (listAdapter == null) {
            bean = null;
        } else {
            bean = (MessageFansBean) listAdapter.getItem(position);
        }
        // Both tv_gz and tv_dgz lead to the same delFollow call, and taps on any other child view
        // do nothing.
        if (view.getId() == R.id.tv_gz || view.getId() == R.id.tv_dgz) {
            MessageFollowViewModel viewModel = (MessageFollowViewModel) fragment.getViewModel();
            // Throws NullPointerException before delFollow if no item was found.
            Objects.requireNonNull(bean);
            viewModel.delFollow(bean.getFans_id());
        }
    }

    public MessageFollowItemChildClickListener(MessageFollowFragment fragment) {
        this.fragment = fragment;
    }

}
