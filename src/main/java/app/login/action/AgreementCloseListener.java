/*
 * Handles a click on any view by calling finish on the agreement activity the listener was built
 * with.
 */
package app.login.action;

import android.app.Activity;
import android.view.View;

import cn.zalvora.main.page.main.user.ExemptionActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementCloseListener implements View.OnClickListener {
    public final ExemptionActivity2 activity;

    public AgreementCloseListener(ExemptionActivity2 agreementActivity) {
        this.activity = agreementActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Throws when the listener holds a null activity, so finish is never reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
