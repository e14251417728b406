/*
 * Opens the spread page on click by calling the user fragment's openPage with false as the second
 * argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.spread.SpreadActivity;
import cn.zalvora.main.page.main.user.UserFragment;

public final class SpreadShortcutClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // This is identical to SpreadClickListener's call, so keep the two in step if the flag
        // changes.
        userFragment.openPage(SpreadActivity.class, false);
    }

    public SpreadShortcutClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
