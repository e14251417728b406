/*
 * Observer that passes each emitted speed index to the activity's controller; the value must be a
 * non-null Integer, or unboxing fails.
 */
package app.player.localcontrol;

import androidx.lifecycle.Observer;

import com.zalvora.video.localvideo.LocalPlayerActivity;

public final class SpeedObserver implements Observer {
    public final LocalPlayerActivity activity;

    public SpeedObserver(LocalPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        LocalPlayerActivity activity = this.activity;
        Integer speedIndex = (Integer) it;
        activity.controller.setSpeed(speedIndex);
    }
}
