/*
 * Ends the pull-to-refresh on a HomeChild2Fragment when a Boolean emission is false; a true
 * emission leaves the refresh running.
 */
package app.home.click;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.HomeChild2Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshFinishObserver implements Observer {
    public final HomeChild2Fragment fragment;

    public RefreshFinishObserver(HomeChild2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment homeChild2Fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i2 = HomeChild2Fragment.startIndex;
        Intrinsics.checkNotNullParameter(homeChild2Fragment, "this$0");
        // The Boolean is unboxed here, so a null emission throws NullPointerException before any
        // view is touched.
        if (!bool) {
            View view = homeChild2Fragment.getView();
            ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.refreshLayout))).finishRefresh();
        }
    }
}
