/*
 * Tab configuration strategy that titles tab i with the category of the ShortRecommend at index i
 * in the list it was built with.
 */
package app.search;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvovel.base.bean.ShortRecommend;

import java.util.List;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final List categories;

    public TabTitleBinder(List list) {
        this.categories = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        List categories = this.categories;
        // Index i must fall inside the list. HotPlasyletTabsObserver gives the pager adapter the
        // same list, so the tab and page counts agree.
        tab.setText(((ShortRecommend) categories.get(i)).getCategory());
    }
}
