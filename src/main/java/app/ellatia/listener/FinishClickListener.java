/*
 * Closes the ShortVideoActivity it was built with: every click calls finish() on that activity,
 * whatever view was clicked.
 */
package app.ellatia.listener;

import android.app.Activity;
import android.view.View;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
    public final ShortVideoActivity activity;

    public FinishClickListener(ShortVideoActivity shortVideoActivity) {
        this.activity =  shortVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
