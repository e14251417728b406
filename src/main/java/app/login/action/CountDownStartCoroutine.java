/*
 * Runs a stored no-argument callback once per invocation and skips it when the callback is null.
 * invoke goes through create to build a fresh instance with the same callback and runs
 * invokeSuspend on it, so each call works on its own instance and the receiver argument is never
 * read. SmsCodeObserver passes it to onStart together with an action that does nothing.
 */
package app.login.action;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.login.LoginActivity$countDownCoroutines$2", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class CountDownStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The callback run by invokeSuspend; it may be null.
    public final Function0<Unit> $onFinished;

    public CountDownStartCoroutine(Function0<Unit> function0, Continuation<? super CountDownStartCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$onFinished = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CountDownStartCoroutine(this.$onFinished, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return ((CountDownStartCoroutine) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is thrown here, before the callback can run.
        ResultKt.throwOnFailure(obj);
        Function0<Unit> function0 = this.$onFinished;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
