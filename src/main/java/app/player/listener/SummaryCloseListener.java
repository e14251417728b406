/*
 * Close button handler for the summary fragment that sets unusedStateLive in the PlayerViewModel
 * to false.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.SummaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryCloseListener implements View.OnClickListener {

    public final SummaryFragment fragment;

    public SummaryCloseListener(SummaryFragment summaryFragment) {
        this.fragment = summaryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SummaryFragment summaryFragment = this.fragment;
        int defaultIndex = SummaryFragment.defaultIndex;
        // No fragment transaction happens in this handler; any visible change comes from code that
        // observes unusedStateLive.
        Intrinsics.checkNotNullParameter(summaryFragment, "this$0");
        ((PlayerViewModel) summaryFragment.getMViewModel()).unusedStateLive.setValue(Boolean.FALSE);
    }
}
