/*
 * Callback that puts the resend text back on the set-password screen's send-code button. That text
 * is one of the two labels the send-code click handler accepts, so once this runs a new code can
 * be requested.
 */
package app.register;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.register.SetPassWordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResendTextReset extends Lambda<Unit> implements Function0<Unit> {
    public final SetPassWordActivity activity;

    public ResendTextReset(SetPassWordActivity setPassWordActivity) {
        super(0);
        this.activity = setPassWordActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        ((TextView) this.activity.findViewById(R.id.send_sms)).setText("重新发送");
        return Unit.INSTANCE;
    }
}
