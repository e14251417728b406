/*
 * Gives TabLayoutMediator the tab labels, taking titles[position] for each tab.
 */
package app.ui.user.home.listeners;

import com.google.android.material.tabs.TabLayout;

public final class TabTitleConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public TabTitleConfigurator(String[] titles) {
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position must be below titles.length, so the array needs one entry per page, or this
        // throws.
        tab.setText(titles[position]);
    }
}
