/*
 * Reacts to a type id emitted for the home screen. When the id matches the category on the current
 * ViewPager2 page, the two condition labels are filled from that category's cached HomeDataBean.
 * The current page index picks the VodTypeBean from the view model's vodTypes list, so list
 * positions must line up with pager pages.
 */
package app.home.click;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.home.HomeFragment;

import com.welvovel.base.bean.HomeDataBean;
import com.welvovel.base.bean.VodTypeBean;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTypeObserver implements Observer {
    public final HomeFragment fragment;

    public HomeTypeObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        String str = (String) obj;
        int i2 = HomeFragment.initialIndex;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // vodTypes must already hold a list; a null value fails checkNotNull and throws, and a
        // page index past the list end throws IndexOutOfBoundsException.
        Object value = ((MainViewModel) homeFragment.getMViewModel()).vodTypes.getValue();
        Intrinsics.checkNotNull(value);
        View view = homeFragment.getView();
        VodTypeBean vodTypeBean = ((List<? extends VodTypeBean>) value).get(((ViewPager2) (view == null ? null : view.findViewById(R.id.view_page))).getCurrentItem());

        // Emissions for other types are ignored; e.g. if the current page shows type "5", an
        // emission of "7" leaves the labels alone.
        if (Intrinsics.areEqual(vodTypeBean.getType_id(),str)) {
            HashMap<String, HomeDataBean> map = ((MainViewModel) homeFragment.getMViewModel()).homeDataCache;
            Object value1 = ((MainViewModel) homeFragment.getMViewModel()).vodTypes.getValue();
            Intrinsics.checkNotNull(value1);
            View view1 = homeFragment.getView();
            // The lookup key is the same current-page type id again; when homeDataCache has no
            // entry for it, the labels keep their old text.
            Object v2 = map.get(((VodTypeBean) ((List) value1).get(((ViewPager2) (view1 == null ? null : view1.findViewById(R.id.view_page))).getCurrentItem())).getType_id());
            if (v2 != null) {
                HomeDataBean homeDataBean = (HomeDataBean) v2;
                TextView textView = (TextView) (homeFragment.getView() == null ? null : homeFragment.getView().findViewById(R.id.tv_type1));
                textView.setText(homeDataBean.getCondition1());
                TextView textView2 = (TextView) (homeFragment.getView() == null ? null : homeFragment.getView().findViewById(R.id.tv_type2));
                textView2.setText(homeDataBean.getCondition2());
            }
        }
    }
}
