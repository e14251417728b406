/*
 * Click handler that moves from the set-password screen to login: it starts the login activity and
 * then finishes this one, so pressing back from login does not return here.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.register.SetPassWordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetPassWordLoginClickListener implements View.OnClickListener {
    public final SetPassWordActivity activity;

    public SetPassWordLoginClickListener(SetPassWordActivity setPassWordActivity) {
        this.activity = setPassWordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetPassWordActivity this$0 = this.activity;
        int flag = SetPassWordActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both checks test the same activity, first as the owning screen and then as the Intent's
        // context; either throws if it is null.
        Intrinsics.checkNotNullParameter(this$0, "context");
        this$0.startActivity(new Intent(this$0, LoginActivity.class));
        this$0.finish();
    }
}
