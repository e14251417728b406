/*
 * Turns a one-argument tick callback into a suspend lambda over integers, so each value passed in
 * is forwarded to the callback. invoke calls create, which copies the callback and stores the
 * incoming number in I$0. invokeSuspend then passes that stored number on.
 */
package app.register;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.register.RegisterActivity$countDownCoroutines$4", f = "RegisterActivity.kt", l = {}, m = "invokeSuspend")
public final class RegisterCountdownTick extends SuspendLambda implements Function2<Integer, Continuation<? super Unit>, Object> {
    public final /* synthetic */ Function1<Integer, Unit> $onTick;
    // Holds the number captured by create until the body forwards it.
    public int I$0;

    public RegisterCountdownTick(Function1<? super Integer, Unit> function1, Continuation<? super RegisterCountdownTick> continuation) {
        super(2, (Continuation) continuation);
        this.$onTick = (Function1<Integer, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        RegisterCountdownTick registerCountdownTick2 = new RegisterCountdownTick(this.$onTick, (Continuation) completion);
        // Any Number is accepted and narrowed with intValue, so a value of 3 reaches the callback
        // as the Integer 3.
        registerCountdownTick2.I$0 = ((Number) obj).intValue();
        return (Continuation<Unit>) (Continuation) registerCountdownTick2;
    }

    @Override
    public Object invoke(Integer num, Continuation<? super Unit> continuation) {
        return ((RegisterCountdownTick) (Continuation) create(Integer.valueOf(num.intValue()), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The callback is called without a null check, so one must be supplied.
        this.$onTick.invoke(Integer.valueOf(this.I$0));
        return Unit.INSTANCE;
    }
}
