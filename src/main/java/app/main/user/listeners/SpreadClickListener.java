/*
 * Opens the spread page on click through the user fragment's openPage, with false as the second
 * argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.spread.SpreadActivity;
import cn.zalvora.main.page.main.user.UserFragment;

public final class SpreadClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // SpreadShortcutClickListener makes the same call, so changing one of them leaves the
        // other unchanged.
        userFragment.openPage(SpreadActivity.class, false);
    }

    public SpreadClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
