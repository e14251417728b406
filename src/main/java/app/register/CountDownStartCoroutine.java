/*
 * A two-argument suspend block, matching a flow start hook, that receives the flow collector and
 * calls the stored $onFinish callback when it is not null. create builds a new instance carrying
 * the same callback for each continuation. invoke and invokeSuspend repeat the same null-checked
 * call, so either entry point has the same effect.
 */
package app.register;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

/* compiled from: RegisterActivity.kt */
@DebugMetadata(c = "cn.zalvora.main.page.register.RegisterActivity$countDownCoroutines$2", f = "RegisterActivity.kt", l = {}, m = "invokeSuspend")
public final class CountDownStartCoroutine extends SuspendLambda implements Function2<FlowCollector, Continuation<? super Unit>, Object> {
    // Callback run whenever the block executes; if it is null, the block is a no-op.
    public final Function0<Unit> $onFinish;

    public CountDownStartCoroutine(Function0<Unit> function0, Continuation<? super CountDownStartCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$onFinish = function0;
    }

    // Rebinds the block to a new continuation; the obj argument is ignored and the callback is
    // carried over unchanged.
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CountDownStartCoroutine(this.$onFinish, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(FlowCollector collector, Continuation<? super Unit> continuation) {
        new CountDownStartCoroutine(this.$onFinish, (Continuation) continuation);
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
        // A failed resume result is rethrown here, and the callback then does not run.
        kotlin.ResultKt.throwOnFailure(obj);
        Function0<Unit> function0 = this.$onFinish;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
