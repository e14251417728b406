/*
 * Runs a caller-supplied completion action as a suspend lambda that takes a flow collector, a
 * throwable and a continuation. The body never reads the collector or the throwable. Calling it
 * only runs the stored action, and only when one was given.
 */
package app.register;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "cn.zalvora.main.page.register.SetPassWordActivity$countDownCoroutines$3", f = "SetPassWordActivity.kt", l = {}, m = "invokeSuspend")
public final class CountdownOnError extends SuspendLambda implements Function3<FlowCollector<? super Integer>, Throwable, Continuation<? super Unit>, Object> {
	public final /* synthetic */ Function0<Unit> $onComplete;


	public CountdownOnError(Function0<Unit> function0, Continuation<? super CountdownOnError> continuation) {
		super(3, (Continuation) continuation);
		$onComplete = function0;
	}

	@Override
	public Object invoke(FlowCollector<? super Integer> flowCollector, Throwable th, Continuation<? super Unit> continuation) {
		// Builds a new instance bound to the given continuation and runs its body at once with a
		// unit result, so each call gets its own state.
		return new CountdownOnError($onComplete, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		Function0<Unit> function0 = $onComplete;
		// A null action is allowed; the body then does nothing and still returns unit.
		if (function0 != null) {
			function0.invoke();
		}
		return Unit.INSTANCE;
	}
}
