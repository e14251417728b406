/*
 * Opens the settings page on click through the user fragment's openPage, with true as the second
 * argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.setting.SettingActivity;

public final class SettingFeedClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // Apart from its class, this listener is identical to the open and shortcut settings
        // listeners.
        userFragment.openPage(SettingActivity.class, true);
    }

    public SettingFeedClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
