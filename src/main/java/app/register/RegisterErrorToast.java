/*
 * Handles a registration failure by showing the exception's message as a short toast on the
 * application context. invoke passes the exception to create, which stores it in L$0.
 * invokeSuspend reads it back from there before deciding whether to show anything.
 */
package app.register;

import android.widget.Toast;

import com.welvovel.base.BaseApp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "cn.zalvora.main.page.register.RegisterViewModel$register$2", f = "RegisterViewModel.kt", l = {}, m = "invokeSuspend")
public final class RegisterErrorToast extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {

	// Carries the exception from create to the body, where it is cast back to Exception.
	public Object L$0;

	public RegisterErrorToast(Continuation<? super RegisterErrorToast> continuation) {
		super(2, (Continuation) continuation);
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		RegisterErrorToast errorToast2 = new RegisterErrorToast((Continuation) continuation);
		errorToast2.L$0 = obj;
		return (Continuation<Unit>) (Continuation) errorToast2;
	}

	@Override
	public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
		return ((RegisterErrorToast) (Continuation) create((Object) exc, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		Exception exception = (Exception) this.L$0;
		// An offline launch passes a ConnectException without a message: no toast then.
		String message = exception.getMessage();
		if (message == null) return Unit.INSTANCE;
		// The toast is built on the application instance, not on an activity.
		Toast.makeText(BaseApp.getInstance(), message, Toast.LENGTH_SHORT).show();
		return Unit.INSTANCE;
	}
}
