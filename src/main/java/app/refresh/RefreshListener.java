/*
 * Swipe-to-refresh callback for a BaseRefreshFragment that passes each pull gesture on to the
 * fragment's view model as a refresh() call.
 */
package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseRefreshFragment fragment;

    public RefreshListener(BaseRefreshFragment baseRefreshFragment) {
        this.fragment = baseRefreshFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        BaseRefreshFragment baseRefreshFragment = this.fragment;
        int startPage = BaseRefreshFragment.startPage;
        Intrinsics.checkNotNullParameter(baseRefreshFragment, "this$0");
        // The view model is looked up through the fragment on every pull rather than stored in
        // this listener.
        baseRefreshFragment.getViewModel().refresh();
    }
}
