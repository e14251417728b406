/*
 * Click handler for select-all in the system-notice fragment. It casts the fragment's view model
 * to SystemMessageViewModel. It then either clears the selection or marks every loaded item
 * checked and recounts.
 */
package app.ui.user.home.listeners;

import android.view.View;

import app.util.StringHelper;

import cn.zalvora.main.page.main.user.message.SystemMessageViewModel;
import cn.zalvora.main.page.main.user.user_home.MyMessageFragment;

import com.welvovel.base.bean.SystemMessageBean;

import java.util.List;

/**
 * Toggles select-all in the system-notice list: with every item checked it clears them, else it
 * checks them all.
 */
public final class SelectAllMessagesClickListener implements View.OnClickListener {
    public final MyMessageFragment fragment;

    public SelectAllMessagesClickListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SystemMessageViewModel viewModel = (SystemMessageViewModel) fragment.getViewModel();
        // The checked count is compared with totalCount: with 5 of 5 checked, everything is
        // cleared; with 3 of 5, every item becomes checked.
        if (viewModel.getCheckedCount() >= viewModel.totalCount) {
            viewModel.clearSelection();
            return;
        }
        for (SystemMessageBean bean : (List<SystemMessageBean>) StringHelper.requireLiveValue(viewModel.items, "items.value!!")) {
            bean.setChecked(true);
        }
        // The count is recomputed after the loop so it matches the flags just set on the beans.
        viewModel.updateCheckedCount();
    }
}
