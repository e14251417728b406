/*
 * Holds a no-argument callback that sets the login activity's send button to a fixed resend label;
 * SmsCodeObserver runs it when the countdown completes.
 */
package app.login.action;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResendTextAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    public ResendTextAction(LoginActivity loginActivity) {
        super(0);
        this.activity = loginActivity;
    }

    @Override
    public Object invoke() {
        ((TextView) this.activity.findViewById(R.id.tv_send)).setText("重新发送");
        return Unit.INSTANCE;
    }
}
