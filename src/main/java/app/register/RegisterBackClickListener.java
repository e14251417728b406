/*
 * Click handler that closes the registration screen by finishing the activity it was built with,
 * so the screen beneath it in the back stack resumes.
 */
package app.register;

import android.app.Activity;
import android.view.View;

import cn.zalvora.main.page.register.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterBackClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterBackClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity this$0 = this.activity;
        int flag = RegisterActivity.DEFAULT_FLAG;
        // Throws at click time if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
