/*
 * Turns each LoadState emitted to a BaseRefreshFragment into the matching load-more call on its
 * BaseQuickAdapter. COMPLETED ends the current load, ERROR marks it failed and END reports that no
 * more items exist.
 */
package app.refresh;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreStateObserver implements Observer {
    public final BaseRefreshFragment fragment;

    public LoadMoreStateObserver(BaseRefreshFragment baseRefreshFragment) {
        this.fragment = baseRefreshFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BaseRefreshFragment baseRefreshFragment = this.fragment;
        LoadState loadState = (LoadState) obj;
        int startPage = BaseRefreshFragment.startPage;
        Intrinsics.checkNotNullParameter(baseRefreshFragment, "this$0");
        // A null state is ignored, so the adapter keeps its current load-more status.
        if (loadState == null) {
            return;
        }
        // Ordinals follow LoadState declaration order: 1 COMPLETED, 2 ERROR, 3 END. LOADING (0)
        // reaches the final return and changes nothing, and reordering the enum would change which
        // call runs.
        int ordinal = loadState.ordinal();
        if (ordinal == 1) {
            BaseQuickAdapter baseQuickAdapter = baseRefreshFragment.adapter;
            Intrinsics.checkNotNull(baseQuickAdapter);
            baseQuickAdapter.loadMoreComplete();
            return;
        }
        if (ordinal == 2) {
            BaseQuickAdapter baseQuickAdapter2 = baseRefreshFragment.adapter;
            Intrinsics.checkNotNull(baseQuickAdapter2);
            baseQuickAdapter2.loadMoreFail();
            return;
        }
        if (ordinal != 3) {
            return;
        }
        BaseQuickAdapter baseQuickAdapter3 = baseRefreshFragment.adapter;
        Intrinsics.checkNotNull(baseQuickAdapter3);
        baseQuickAdapter3.loadMoreEnd(false);
    }
}
