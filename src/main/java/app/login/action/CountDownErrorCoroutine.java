/*
 * Runs a three-argument coroutine body that ignores its first two arguments and runs the stored
 * no-argument callback once, skipping it when the callback is null. Unlike the two-argument
 * bodies, invoke builds the new instance directly rather than through create. SmsCodeObserver uses
 * it as the countdown's completion step.
 */
package app.login.action;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "cn.zalvora.main.page.login.LoginActivity$countDownCoroutines$3", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class CountDownErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final Function0<Unit> $onFinished;

    public CountDownErrorCoroutine(Function0<Unit> function0, Continuation<? super CountDownErrorCoroutine> continuation) {
        super(3, (Continuation) continuation);
        this.$onFinished = function0;
    }

    @Override
    public Object invoke(Object collector, Object throwable, Object continuation) {
        return new CountDownErrorCoroutine(this.$onFinished, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Function0<Unit> function0 = this.$onFinished;
        // A null callback is allowed and is skipped.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
