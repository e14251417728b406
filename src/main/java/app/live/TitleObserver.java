/*
 * Pushes each title emitted by the live view model into the activity's LiveController, which shows
 * it on the control view; if the activity has no controller yet, the uninitialized-property error
 * for "controller" is raised.
 */
package app.live;

import androidx.lifecycle.Observer;

import com.zalvora.video.live.LivePlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TitleObserver implements Observer {
    public final LivePlayerActivity activity;

    public TitleObserver(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }

    public final void onChanged(Object obj) {
        LivePlayerActivity activity = this.activity;
        String it = (String) obj;
        LiveController liveController = activity.controller;
        if (liveController != null) {
            liveController.setTitle(it);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
    }
}
