package app.login.action;

import android.app.Activity;
import android.view.View;

import cn.zalvora.main.page.login.AgreementActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementCloseListener implements View.OnClickListener {
    public final AgreementActivity activity;

    public AgreementCloseListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // read only so that AgreementActivity is initialised
        int initMarker = AgreementActivity.initMarker;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
