/*
 * On click, sets unusedStateLive in the NewVideoDetailFragment view model to true, so anything
 * observing it is notified.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;

public final class RetryClickListener implements View.OnClickListener {

    private final NewVideoDetailFragment this$0;

    public RetryClickListener(NewVideoDetailFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {

        // setValue must run on the main thread, which is where click handlers run.
        this$0.getViewModel().unusedStateLive.setValue(true);
    }
}
