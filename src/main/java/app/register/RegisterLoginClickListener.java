/*
 * Click handler that moves from registration to login: it starts the login activity and then
 * finishes the registration one, so pressing back from login does not return to registration.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.register.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterLoginClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterLoginClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterActivity this$0 = this.activity;
        int flag = RegisterActivity.DEFAULT_FLAG;
        // Both checks test the same activity, first as the owning screen and then as the Intent's
        // context; either throws if it is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$0, "context");
        this$0.startActivity(new Intent(this$0, LoginActivity.class));
        this$0.finish();
    }
}
