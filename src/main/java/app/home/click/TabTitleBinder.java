/*
 * Gives TabLayoutMediator its tab labels: each tab gets the string at its own position in the list
 * passed to the constructor.
 */
package app.home.click;

import cn.zalvora.main.page.main.home.HomeFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The list is stored as given, so it needs an entry for every tab position the mediator asks
     * for.
     */
    public final ArrayList<String> tabTitles;

    public TabTitleBinder(ArrayList<String> arrayList) {
        this.tabTitles = arrayList;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        ArrayList<String> arrayList = tabTitles;
        int i2 = HomeFragment.initialIndex;
        Intrinsics.checkNotNullParameter(arrayList, "$tabTitles");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // A position at or past the list size throws IndexOutOfBoundsException; e.g. three titles
        // with four pages fail at position 3.
        tab.setText(arrayList.get(i));
    }
}
