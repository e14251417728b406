package app.ellatia.listener;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import app.player.listener.PromptDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogShowObserver implements Observer {
    public final ShortVideoActivity activity;
    public DialogShowObserver(ShortVideoActivity videoActivity){
        this.activity=videoActivity;
    }

    /**
     * A new PromptDialog is shown on every emission, whatever the Boolean holds, including false.
     * Both buttons go to FeedbackNavigator.
     */
    @Override
    public final void onChanged(Object t) {
        ShortVideoActivity videoActivity=activity;
        Boolean it = (Boolean)t;
        int defaultIndex = ShortVideoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        (new PromptDialog(videoActivity, new FeedbackNavigator(videoActivity))).show();
    }
}
