/*
 * Moves the home pager to the page whose type id matches an observed string. It scans
 * MainViewModel's vodTypes in order and calls setCurrentItem at each index whose type_id equals
 * the string. With no match, the pager stays where it is.
 */
package app.home.click;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.home.HomeFragment;

import com.welvovel.base.bean.VodTypeBean;

import java.util.List;
import java.util.Objects;

public final class HomeTypeSelectObserver implements Observer<String> {
    public final HomeFragment fragment;

    public HomeTypeSelectObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(String str) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        List<VodTypeBean> value = ((MainViewModel) homeFragment.getMViewModel()).vodTypes.getValue();
        // size is the last index. An empty type list skips the loop entirely.
        int size = value.size() - 1;
        if (size >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                // The list is read again from the view model on every step, using the current
                // LiveData value.
                List<VodTypeBean> value2 = ((MainViewModel) homeFragment.getMViewModel()).vodTypes.getValue();
                // Objects.equals also accepts a null string and a null type_id. The loop does not
                // stop at a match, so with duplicate ids the last index wins.
                if (Objects.equals(str, value2.get(index).getType_id())) {
                    View view = homeFragment.getView();
                    ((ViewPager2) (view == null ? null : view.findViewById(R.id.view_page))).setCurrentItem(index);
                }
                if (next > size) {
                    return;
                }
                index = next;
            }
        }
    }
}
