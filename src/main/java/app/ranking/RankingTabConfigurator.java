/*
 * Titles each ranking tab with the type name of the VodTypeBean at the same position in the list
 * it was built with.
 */
package app.ranking;

import cn.zalvora.main.page.ranking.RankingActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvovel.base.bean.VodTypeBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RankingTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final List vodTypes;

    public RankingTabConfigurator(List vodTypes) {
        this.vodTypes = vodTypes;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List vodTypes = this.vodTypes;
        int defaultTabIndex = RankingActivity.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(tab, "tab");
        // position comes from the mediator and indexes the list directly, so the list needs at
        // least as many entries as the pager has pages. For position 2, the tab shows the third
        // entry's type_name.
        tab.setText(((VodTypeBean) vodTypes.get(position)).getType_name());
    }
}
