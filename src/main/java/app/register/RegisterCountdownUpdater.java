/*
 * Called with a number, this rewrites the send-SMS button text on the given register activity to
 * show that many seconds.
 */
package app.register;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.register.RegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterCountdownUpdater extends Lambda implements Function1 {

	public final /* synthetic */ RegisterActivity $onError$inlined;

	public RegisterCountdownUpdater(RegisterActivity registerActivity) {
		super(1);
		$onError$inlined = registerActivity;
	}

	@Override
	public Object invoke(Object obj) {
		// The number becomes the start of the label, so 42 gives "42s后重发".
		int num = ((Number) obj).intValue();
		((TextView) (($onError$inlined).findViewById(R.id.send_sms))).setText(num + "s后重发");
		return Unit.INSTANCE;
	}
}
