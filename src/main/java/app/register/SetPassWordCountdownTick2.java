/*
 * Turns a one-argument tick callback into a suspend lambda over integers, so each value passed in
 * reaches the callback. invoke calls create, which copies the callback and stores the incoming
 * number in I$0. invokeSuspend then hands that stored number to the callback.
 */
package app.register;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.register.SetPassWordActivity$countDownCoroutines$4", f = "SetPassWordActivity.kt", l = {}, m = "invokeSuspend")
public final class SetPassWordCountdownTick2 extends SuspendLambda implements Function2<Integer, Continuation<? super Unit>, Object> {
	public final /* synthetic */ Function1<Integer, Unit> $onTick;
	// Holds the number captured by create until the body forwards it.
	public int I$0;

	public SetPassWordCountdownTick2(Function1<? super Integer, Unit> function1, Continuation<? super SetPassWordCountdownTick2> continuation) {
		super(2, (Continuation) continuation);
		$onTick = (Function1<Integer, Unit>) function1;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		SetPassWordCountdownTick2 setPassWordCountdownTick2 = new SetPassWordCountdownTick2($onTick, (Continuation) continuation);
		// Any Number is accepted and narrowed with intValue, so a value of 10 is forwarded as the
		// Integer 10.
		setPassWordCountdownTick2.I$0 = ((Number) obj).intValue();
		return (Continuation<Unit>) (Continuation) setPassWordCountdownTick2;
	}

	@Override
	public Object invoke(Integer num, Continuation<? super Unit> continuation) {
		return ((SetPassWordCountdownTick2) (Continuation) create(Integer.valueOf(num.intValue()), continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		// The callback is called without a null check, so one must be supplied.
		this.$onTick.invoke(Integer.valueOf(this.I$0));
		return Unit.INSTANCE;
	}
}
