/*
 * Handles a click by opening SetPassWordActivity with isPlay copied from the login activity's
 * isFromPlay and type set to 0, then finishes the login activity so it does not stay behind.
 */
package app.login.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.register.SetPassWordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetPasswordNavListener implements View.OnClickListener {
    public final LoginActivity activity;

    public SetPasswordNavListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Context mContext = loginActivity.getMContext();
        // getMContext may return null, and in that case this check throws before any screen is
        // started.
        Intrinsics.checkNotNull(mContext);
        boolean z = loginActivity.isFromPlay;
        Intrinsics.checkNotNullParameter(mContext, "context");
        Intent intent = new Intent(mContext, SetPassWordActivity.class);
        intent.putExtra("isPlay", z);
        // The type extra is always 0 here, the same value the register listener sends.
        intent.putExtra("type", 0);
        mContext.startActivity(intent);
        // The finish comes after startActivity, so the login activity leaves the back stack once
        // the new screen is launched.
        loginActivity.finish();
    }
}
