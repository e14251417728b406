/*
 * Handles a click on any view by finishing the login activity the listener was built with.
 */
package app.login.action;

import android.app.Activity;
import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFinishListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginFinishListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        LoginActivity.Companion companion = LoginActivity.Companion;
        // Throws when the listener holds a null activity, so finish is never called.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
