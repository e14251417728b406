/*
 * Observes list data for a BaseRefreshFragment and replaces the contents of the fragment's
 * BaseQuickAdapter with each new list.
 */
package app.refresh;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListDataObserver implements Observer {
    public final BaseRefreshFragment fragment;

    public ListDataObserver(BaseRefreshFragment baseRefreshFragment) {
        this.fragment = baseRefreshFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BaseRefreshFragment baseRefreshFragment = this.fragment;
        List list = (List) obj;
        int startPage = BaseRefreshFragment.startPage;
        Intrinsics.checkNotNullParameter(baseRefreshFragment, "this$0");
        BaseQuickAdapter baseQuickAdapter = baseRefreshFragment.adapter;
        // Throws if the fragment's adapter has not been assigned, so the adapter must exist before
        // this observer receives any data.
        Intrinsics.checkNotNull(baseQuickAdapter);
        // setNewData replaces the shown items rather than appending, so each emission must carry
        // the whole list.
        baseQuickAdapter.setNewData(list);
    }
}
