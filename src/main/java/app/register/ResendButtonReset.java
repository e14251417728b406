/*
 * When called, sets the send-SMS button on the given register activity back to its fixed resend
 * label. It pairs with the updater that shows the remaining seconds on that same button.
 */
package app.register;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.register.RegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResendButtonReset extends Lambda implements Function0 {

	public final /* synthetic */ RegisterActivity $onComplete$inlined;

	/**
	 * The activity is kept so the button can be looked up on each call.
	 */
	public ResendButtonReset(RegisterActivity registerActivity) {
		super(0);
		$onComplete$inlined = registerActivity;
	}

	@Override
	public Object invoke() {
		((TextView) (($onComplete$inlined).findViewById(R.id.send_sms))).setText("重新发送");
		return Unit.INSTANCE;
	}
}
