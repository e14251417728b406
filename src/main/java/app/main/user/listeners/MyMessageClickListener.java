/*
 * Opens the user's message page on click, routing through the user fragment's openPage helper.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.main.user.user_home.MyMessageActivity2;

public final class MyMessageClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // True goes in as the second argument, matching the collect, feedback and task listeners.
        userFragment.openPage(MyMessageActivity2.class, true);
    }

    public MyMessageClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
