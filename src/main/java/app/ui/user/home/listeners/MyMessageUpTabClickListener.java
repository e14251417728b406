package app.ui.user.home.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.user_home.MyMessageActivity;

/**
 * Switches back to the likes tab (index 1), whose fragment is added when the screen opens.
 */
public final class MyMessageUpTabClickListener implements View.OnClickListener {
    public final MyMessageActivity activity;

    public MyMessageUpTabClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentTab != 1) {
            activity.resetTab();
            activity.currentTab = 1;
            activity.highlightTab();
            activity.getSupportFragmentManager().beginTransaction().show(activity.upFragment).commit();
        }
    }
}
