/*
 * Opens the collect page when the bound view is clicked, handing navigation to the user fragment
 * the listener was built with.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.collect.CollectActivity;
import cn.zalvora.main.page.main.user.UserFragment;

public final class CollectClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // The second argument is true here, as in the feedback, message and task listeners; the
        // record, spread and upload listeners pass false.
        userFragment.openPage(CollectActivity.class, true);
    }

    public CollectClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
