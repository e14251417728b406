/*
 * Opens the settings page on click by calling the user fragment's openPage with true as the second
 * argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.setting.SettingActivity;

public final class SettingOpenClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment1 = userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // The plain SettingClickListener passes false for this same page, so choose the listener
        // by the flag you need.
        userFragment1.openPage(SettingActivity.class, true);
    }

    public SettingOpenClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
