/*
 * Copies each Boolean emitted to a BaseRefreshFragment onto the refreshing indicator of the
 * fragment's SwipeRefreshLayout (R.id.swipeLayout), which shows or hides the spinner.
 */
package app.refresh;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvovel.base.R;
import com.welvovel.base.ui.BaseRefreshFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshingObserver implements Observer {
    public final BaseRefreshFragment fragment;

    public RefreshingObserver(BaseRefreshFragment baseRefreshFragment) {
        this.fragment = baseRefreshFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BaseRefreshFragment baseRefreshFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int startPage = BaseRefreshFragment.startPage;
        Intrinsics.checkNotNullParameter(baseRefreshFragment, "this$0");
        View view = baseRefreshFragment.getView();
        // With no fragment view the layout is null and setRefreshing below throws. The observer
        // must therefore fire only while the view exists.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) (view == null ? null : view.findViewById(R.id.swipeLayout));
        // A null value throws here, so the source must emit only true or false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        swipeRefreshLayout.setRefreshing(bool.booleanValue());
    }
}
