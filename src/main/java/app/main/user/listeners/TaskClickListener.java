/*
 * Opens the task page on click through the user fragment's openPage, with true as the second
 * argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.main.user.score.TaskActivity;

public final class TaskClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // True is passed here, as in the collect, feedback and message listeners.
        userFragment.openPage(TaskActivity.class, true);
    }

    public TaskClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
