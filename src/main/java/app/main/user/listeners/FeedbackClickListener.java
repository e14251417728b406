/*
 * Opens the feedback page when the bound view is clicked, going through the user fragment's
 * openPage.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.feedback.FeedbackActivity1;
import cn.zalvora.main.page.main.user.UserFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // True is passed as the second argument, the same value the collect, message and task
        // listeners use.
        userFragment.openPage(FeedbackActivity1.class, true);
    }

    public FeedbackClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
