/*
 * Opens the video cast info page on click by calling the user fragment's openPage with false as
 * the second argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.main.user.VideoCastInfoActivity;

public final class VideoCastInfoClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // False is passed here, matching the upload, record and spread listeners rather than the
        // ones that pass true.
        userFragment.openPage(VideoCastInfoActivity.class, false);
    }

    public VideoCastInfoClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
