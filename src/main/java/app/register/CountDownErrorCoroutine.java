/*
 * A three-argument suspend block, matching a flow completion hook, that receives the flow
 * collector and a throwable and then calls the stored $onFinish callback if one was given. invoke
 * and invokeSuspend run the same null-checked call.
 */
package app.register;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "cn.zalvora.main.page.register.RegisterActivity$countDownCoroutines$3", f = "RegisterActivity.kt", l = {}, m = "invokeSuspend")
public final class CountDownErrorCoroutine extends SuspendLambda implements Function3<FlowCollector, Throwable, Continuation<? super Unit>, Object> {
    // Optional callback; when it is null the block returns Unit without doing anything.
    public final Function0<Unit> $onFinish;

    public CountDownErrorCoroutine(Function0<Unit> function0, Continuation<? super CountDownErrorCoroutine> continuation) {
        super(3, (Continuation) continuation);
        this.$onFinish = function0;
    }

    // The throwable is never inspected, so the callback runs the same way whether the flow
    // completed normally, failed or was cancelled.
    @Override // kotlin.jvm.functions.Function3
    public Object invoke(FlowCollector collector, Throwable th, Continuation<? super Unit> continuation) {
        new CountDownErrorCoroutine(this.$onFinish, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        Function0<Unit> function0 = this.$onFinish;
        if (function0 != null) {
            function0.invoke();
        }
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in here is rethrown, and $onFinish is then skipped.
        kotlin.ResultKt.throwOnFailure(obj);
        Function0<Unit> function0 = this.$onFinish;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
