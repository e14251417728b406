/*
 * Toggles select-all on the collect list. When the checked count already reaches the view model's
 * itemCount, it clears the selection; otherwise it checks every bean and asks the view model to
 * recount.
 */
package app.collect.listener;

import app.util.StringHelper;
import android.view.View;

import cn.zalvora.main.page.collect.CollectFragment;
import cn.zalvora.main.page.collect.CollectViewModel;

import com.welvovel.base.bean.CollectBean;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SelectAllClickListener implements View.OnClickListener {
    public final CollectFragment fragment;

    public SelectAllClickListener(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = CollectFragment.defaultIndex;
        BaseRefreshFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CollectViewModel collectViewModel = (CollectViewModel) fragment.getViewModel();
        // With 3 items and 3 checked, a press clears the selection; with 2 checked, it selects
        // all. An empty list with itemCount 0 always takes the clear branch.
        if (collectViewModel.countChecked() >= collectViewModel.itemCount) {
            collectViewModel.clearSelection();
            return;
        }
        for (CollectBean bean : (List<CollectBean>) StringHelper.requireLiveValue(collectViewModel.items, "dataList.value!!")) {
            bean.setChecked(true);
        }
        collectViewModel.updateSelectedCount();
    }
}
