/*
 * Observes a Boolean and, when StringHelper.checkNonNull accepts the activity and value, shows a
 * PromptDialog on PlayerActivity whose callbacks go to a FeedbackExitHandler.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import app.util.StringHelper;
import com.zalvora.video.PlayerActivity;

public final class LoginDialogObserver implements Observer {
    public final PlayerActivity activity;

    public LoginDialogObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayerActivity activity = this.activity;
        Boolean show = (Boolean) obj;
        // The prompt opens only when checkNonNull passes for the emitted value; otherwise
        // nothing happens.
        if (StringHelper.checkNonNull(activity, "this$0", show, "it")) {
            // A new dialog is built for each accepted emission, so repeated emissions open
            // repeated dialogs.
            new PromptDialog(activity, new FeedbackExitHandler(activity)).show();
        }
    }
}
