/*
 * Handles a click by opening ExemptionActivity2 with a fixed title in the extra stringTitle and a
 * fixed page address in the extra url, launched from the login activity; the login activity is not
 * finished, so it stays below.
 */
package app.login.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.main.user.ExemptionActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgreementNavListener implements View.OnClickListener {
    public final LoginActivity activity;

    public UserAgreementNavListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter(context, "this$0");
        // Both checks test the same reference, so a null activity throws here before the Intent is
        // built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, ExemptionActivity2.class);
        intent.putExtra("stringTitle", "用户协议");
        intent.putExtra("url", "https://docs.example/urls/app/yhxy.html");
        context.startActivity(intent);
    }
}
