/*
 * Passes each integer it receives to a stored one-argument callback. create unboxes the incoming
 * value into secondsLeft on a new instance, invokeSuspend boxes it again for the callback, and
 * invoke chains the two. SmsCodeObserver uses it as the onEach step of the countdown flow, with a
 * callback that writes the value into the send button's text.
 */
package app.login.action;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.login.LoginActivity$countDownCoroutines$4", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class CountDownTickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create from the incoming value; an instance built by the constructor alone holds
    // 0.
    public int secondsLeft;
    public final Function1<Integer, Unit> $onTick;

    public CountDownTickCoroutine(Function1<? super Integer, Unit> function1, Continuation<? super CountDownTickCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$onTick = (Function1<Integer, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CountDownTickCoroutine countDownTickCoroutine = new CountDownTickCoroutine(this.$onTick, (Continuation) continuation);
        // The value must be a Number or the cast throws; intValue truncates any fraction, so 59.9
        // becomes 59.
        countDownTickCoroutine.secondsLeft = ((Number) obj).intValue();
        return (Continuation<Unit>) (Continuation) countDownTickCoroutine;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return ((CountDownTickCoroutine) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.$onTick.invoke(new Integer(this.secondsLeft));
        return Unit.INSTANCE;
    }
}
