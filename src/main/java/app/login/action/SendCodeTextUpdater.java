/*
 * Holds a one-argument callback that writes the remaining seconds into the login activity's send
 * button: a value of 42 shows as 42 followed by the fixed suffix.
 */
package app.login.action;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendCodeTextUpdater extends Lambda implements Function1 {
    public final LoginActivity activity;

    public SendCodeTextUpdater(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // Any Number is accepted and cut to an int, so 42.7 shows as 42.
        int intValue = ((Number) obj).intValue();
        ((TextView) this.activity.findViewById(R.id.tv_send)).setText(intValue + "s后重发");
        return Unit.INSTANCE;
    }
}
