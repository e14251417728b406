/*
 * Reacts to a new list of ranking categories in two steps. First it gives the view pager a new
 * RankingPagerAdapter over that list. Then it attaches a TabLayoutMediator that titles each tab
 * from the same list. The adapter must be set before attach, because TabLayoutMediator requires
 * the pager to already have an adapter.
 */
package app.ranking;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.R;
import cn.zalvora.main.page.ranking.RankingActivity;
import cn.zalvora.main.page.ranking.RankingPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RankingDataObserver implements Observer {
    public final RankingActivity activity;

    public RankingDataObserver(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        RankingActivity activity = this.activity;
        List list = (List) t;
        int defaultTabIndex = RankingActivity.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // If getView returns null, the lookup yields null and setAdapter throws a
        // NullPointerException.
        View view = activity.getView();
        ((ViewPager2) (view == null ? null : view.findViewById(R.id.view_pager2))).setAdapter(new RankingPagerAdapter(list, activity));
        View view2 = activity.getView();
        View findViewById = view2 == null ? null : view2.findViewById(R.id.tab_layout);
        TabLayout tabLayout = (TabLayout) findViewById;
        View view3 = activity.getView();
        View findViewById2 = view3 != null ? view3.findViewById(R.id.view_pager2) : null;
        // Each change creates and attaches a new mediator, so the tabs are rebuilt from the latest
        // list.
        new TabLayoutMediator(tabLayout, (ViewPager2) findViewById2, new RankingTabConfigurator(list)).attach();
    }
}
