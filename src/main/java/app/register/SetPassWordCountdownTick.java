/*
 * Per-tick callback for the set-password countdown: it writes the remaining count followed by a
 * resend-after suffix into the send-code button; for example, 42 becomes "42s后重发". While such a
 * label shows, the send-code click handler ignores clicks.
 */
package app.register;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.register.SetPassWordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetPassWordCountdownTick extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final SetPassWordActivity activity;

    public SetPassWordCountdownTick(SetPassWordActivity setPassWordActivity) {
        super(1);
        this.activity = setPassWordActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        // Unboxing throws if a null Integer is passed.
        int remaining = num.intValue();
        ((TextView) this.activity.findViewById(R.id.send_sms)).setText(remaining + "s后重发");
        return Unit.INSTANCE;
    }
}
