/*
 * Opens the video upload page on click through the user fragment's openPage, passing false as the
 * second argument.
 */
package app.main.user.listeners;

import android.view.View;

import cn.zalvora.main.page.main.user.UserFragment;
import cn.zalvora.main.page.up_video.UpVideoActivity;

public final class UpVideoClickListener implements View.OnClickListener {
    public final UserFragment userFragment;

    @Override
    public final void onClick(View view) {
        UserFragment userFragment = this.userFragment;
        int defaultIndex = UserFragment.defaultIndex;
        // False is passed here, as in the record, spread and video cast info listeners.
        userFragment.openPage(UpVideoActivity.class, false);
    }

    public UpVideoClickListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
