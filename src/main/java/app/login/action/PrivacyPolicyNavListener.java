/*
 * Handles a click by opening ExemptionActivity2 with a fixed title in the extra stringTitle and a
 * fixed page address in the extra url, using the login activity as the context; the login activity
 * is not finished, so it stays under the opened page.
 */
package app.login.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.main.user.ExemptionActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyNavListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PrivacyPolicyNavListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        LoginActivity.Companion companion = LoginActivity.Companion;
        // Both checks test the same reference, so a null activity throws here before any Intent is
        // built.
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, ExemptionActivity2.class);
        intent.putExtra("stringTitle", "隐私政策");
        intent.putExtra("url", "https://docs.example/urls/app/yinsi.html");
        context.startActivity(intent);
    }
}
