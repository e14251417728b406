/*
 * Click handler for the tabbed screen's tab 3. The first click creates that tab's fragment and
 * adds it to R.id.frameLayout. Later clicks only show the existing fragment. resetTab always runs
 * while currentTab still names the old tab, and highlightTab runs after currentTab becomes 3.
 */
package app.ui.user.home.listeners;

import android.view.View;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.MyMessageActivity;
import cn.zalvora.main.page.main.user.user_home.MyMessageFragment;

/**
 * Switches to the system-notice tab (index 3) and creates its fragment on first use.
 */
public final class MyMessageTabClickListener2 implements View.OnClickListener {
    public final MyMessageActivity activity;

    public MyMessageTabClickListener2(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null fragment means it was never added, so it is added rather than shown; a newly
        // added fragment is visible without a show call.
        if (activity.fragment3 == null) {
            activity.fragment3 = new MyMessageFragment();
            activity.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, activity.fragment3).commit();
            activity.resetTab();
            activity.currentTab = 3;
            activity.highlightTab();
        } else if (activity.currentTab != 3) {
            // Reached only when the fragment exists and another tab is current; a click on tab 3
            // while it is already current does nothing.
            activity.resetTab();
            activity.currentTab = 3;
            activity.highlightTab();
            activity.getSupportFragmentManager().beginTransaction().show(activity.fragment3).commit();
        }
    }
}
