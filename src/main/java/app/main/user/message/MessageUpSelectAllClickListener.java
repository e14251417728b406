/*
 * Toggles the selection of every UpListBean in the MessageUpViewModel item list from the
 * select-all button. It compares the checked count with totalCount to choose between clearing the
 * selection and checking all items.
 */
package app.main.user.message;

import app.util.StringHelper;
import android.view.View;

import cn.zalvora.main.page.main.user.message.MessageUpFragment;
import cn.zalvora.main.page.main.user.message.MessageUpViewModel;

import com.welvovel.base.bean.UpListBean;

import java.util.List;

public final class MessageUpSelectAllClickListener implements View.OnClickListener {
    public final MessageUpFragment fragment;

    @Override
    public final void onClick(View view) {
        MessageUpFragment fragment = this.fragment;
        MessageUpViewModel viewModel = (MessageUpViewModel) fragment.getViewModel();
        // everything already checked: the button clears the selection instead
        if (viewModel.getCheckedCount() >= viewModel.totalCount) {
            viewModel.clearSelection();
        } else {
            // Example: with totalCount 4 and 2 checked, all 4 beans get setChecked(true); with 4
            // checked, the branch above clears instead.
            for (UpListBean bean : (List<UpListBean>) StringHelper.requireLiveValue(viewModel.items, "dataList.value!!")) {
                bean.setChecked(true);
            }
            // setChecked only changes the beans, so the checked count is recomputed afterwards to
            // match them.
            viewModel.updateCheckedCount();
        }
    }

    public MessageUpSelectAllClickListener(MessageUpFragment fragment) {
        this.fragment = fragment;
    }

}
