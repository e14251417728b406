/*
 * Observer that rebuilds the fragment's paged tabs for each emitted category list. It installs a
 * new PlasyletTabAdapter on view_pager2, then links tab_layout to the pager through a
 * TabLayoutMediator whose titles come from TabTitleBinder.
 */
package app.search;

import cn.zalvora.main.R;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.page.search.SearchHotPlasyletFragment;
import cn.zalvora.main.page.search.PlasyletTabAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class HotPlasyletTabsObserver implements Observer {
    public final SearchHotPlasyletFragment fragment;
    /**
     * Mediator from the previous emission, kept so it can be detached before the next one is
     * attached. It is null until the first list arrives.
     */
    private TabLayoutMediator mediator;

    public HotPlasyletTabsObserver(SearchHotPlasyletFragment searchHotPlasyletFragment) {
        this.fragment = searchHotPlasyletFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchHotPlasyletFragment fragment = this.fragment;
        List list = (List) obj;
        // Detaching first stops the old mediator from still driving tab_layout once the pager gets
        // a new adapter.
        if (this.mediator != null) {
            this.mediator.detach();
            this.mediator = null;
        }
        View view = fragment.getView();
        ((ViewPager2) (view == null ? null : view.findViewById(R.id.view_pager2)))
                .setAdapter(new PlasyletTabAdapter(list, fragment));
        View view1;
        View view2;
        // The mediator gets the same list as the adapter, so tab i is titled from element i and
        // the tab count matches the page count.
        this.mediator = new TabLayoutMediator((TabLayout) ((view1 = fragment.getView()) == null ? null : view1.findViewById(R.id.tab_layout)),
                (ViewPager2) ((view2 = fragment.getView()) != null ? view2.findViewById(R.id.view_pager2) : null),
                new TabTitleBinder(list));
        this.mediator.attach();
    }
}
