package app.ui.user.home.listeners;

import com.google.android.material.tabs.TabLayout;

public final class TabTitleConfigurator implements g.m.a.c.w.b_2.b_3 {
    public final String[] titles;

    public TabTitleConfigurator(String[] titles) {
        this.titles = titles;
    }

    /**
     * position indexes titles directly, so titles needs at least as many entries as there are
     * tabs.
     */
    @Override
    public void a(TabLayout.g_2 tab, int position) {
        tab.a(titles[position]);
    }
}
