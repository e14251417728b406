/*
 * Wraps a caller-supplied action as a suspend lambda over a flow collector, so the action runs
 * once each time the lambda is invoked. invoke goes through create to get a new instance and then
 * runs its body straight away. The collector is ignored and nothing is emitted to it.
 */
package app.register;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "cn.zalvora.main.page.register.SetPassWordActivity$countDownCoroutines$2", f = "SetPassWordActivity.kt", l = {}, m = "invokeSuspend")
public final class CountdownOnNext extends SuspendLambda implements Function2<FlowCollector<? super Integer>, Continuation<? super Unit>, Object> {
	public final /* synthetic */ Function0<Unit> $onNext;

	public CountdownOnNext(Function0<Unit> function0, Continuation<? super CountdownOnNext> continuation) {
		super(2, (Continuation) continuation);
		$onNext = function0;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		// Only the action is carried into the new instance; the object argument is dropped.
		return (Continuation<Unit>) (Continuation) new CountdownOnNext($onNext, (Continuation) continuation);
	}

	@Override
	public Object invoke(FlowCollector<? super Integer> flowCollector, Continuation<? super Unit> continuation) {
		return ((CountdownOnNext) (Continuation) create(flowCollector, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		Function0<Unit> function0 = $onNext;
		// The call is skipped when no action was supplied.
		if (function0 != null) {
			function0.invoke();
		}
		return Unit.INSTANCE;
	}
}
