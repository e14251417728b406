/*
 * Adds a page of home data to a HomeChildFragment list. The new HomePageDataBean replaces the last
 * item when that item is also a HomePageDataBean, and is appended otherwise. After the adapter
 * update, both the load-more and the refresh state of the same layout are ended.
 */
package app.home.click;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.HomeChildFragment;

import com.welvovel.base.bean.HomePageDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomePageObserver implements Observer {
    public final HomeChildFragment fragment;

    public HomePageObserver(HomeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeChildFragment homeChildFragment = this.fragment;
        HomePageDataBean homePageDataBean = (HomePageDataBean) obj;
        int i2 = HomeChildFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(homeChildFragment, "this$0");
        // A null emission changes nothing, and neither loading indicator is ended.
        if (homePageDataBean != null) {
            Intrinsics.checkNotNullParameter(homePageDataBean, "data");
            // Only the last item is checked; e.g. [X, oldPage] becomes [X, newPage] and [X, Y]
            // becomes [X, Y, newPage]. remove(Object) drops the first equal element, which is the
            // last one unless an earlier item equals it.
            if (homeChildFragment.items.size() > 0) {
                ArrayList<Object> arrayList = homeChildFragment.items;
                Object obj2 = arrayList.get(arrayList.size() - 1);
                Intrinsics.checkNotNullExpressionValue(obj2, "items[items.size - 1]");
                if (obj2 instanceof HomePageDataBean) {
                    homeChildFragment.items.remove(obj2);
                }
            }
            homeChildFragment.items.add(homePageDataBean);
            // items is the adapter's list, so the change shows only once the adapter is told.
            homeChildFragment.adapter.notifyDataSetChanged();
            // Both states are ended, so whichever gesture started the load has its indicator
            // stopped.
            View view = homeChildFragment.getView();
            ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.refreshLayout))).finishLoadMore();
            View view2 = homeChildFragment.getView();
            ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(R.id.refreshLayout))).finishRefresh();
        }
    }
}
