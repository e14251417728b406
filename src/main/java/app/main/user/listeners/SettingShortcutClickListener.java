/*
 * Opens the settings page on click through the user fragment's openPage, passing true as the
 * second argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.setting.SettingActivity;

public final class SettingShortcutClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // This behaves the same as the feed and open settings listeners; only SettingClickListener
        // passes false.
        userFragment.openPage(SettingActivity.class, true);
    }

    public SettingShortcutClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
