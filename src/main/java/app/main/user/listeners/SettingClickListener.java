/*
 * Opens the settings page on click through the user fragment's openPage, with false as the second
 * argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.setting.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // The feed, open and shortcut settings listeners pass true here, so this listener differs
        // from them only in that value.
        userFragment.openPage(SettingActivity.class, false);
    }

    public SettingClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
