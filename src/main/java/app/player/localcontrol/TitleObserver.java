/*
 * Observer that casts each emitted value to String and hands it to the activity's controller as
 * the new title.
 */
package app.player.localcontrol;

import androidx.lifecycle.Observer;

import com.zalvora.video.localvideo.LocalPlayerActivity;

public final class TitleObserver implements Observer {
    public final LocalPlayerActivity activity;

    public TitleObserver(LocalPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        LocalPlayerActivity activity = this.activity;
        String title = (String) it;
        activity.controller.setTitle(title);
    }
}
