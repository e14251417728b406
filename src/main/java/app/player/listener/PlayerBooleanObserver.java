/*
 * LiveData observer that forwards each Boolean to PlayerActivity.toggleDiscussDialog after
 * checking that neither the activity nor the value is null.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerBooleanObserver implements Observer {

    public final PlayerActivity activity;

    public PlayerBooleanObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        PlayerActivity this$0 = this.activity;
        Boolean show = (Boolean) value;
        int DEFAULT_INDEX = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null emission throws here and never reaches the activity.
        Intrinsics.checkNotNullExpressionValue(show, "it");
        this$0.toggleDiscussDialog(show);
    }
}
