/*
 * Suspend lambda that takes an Exception, ignores it and completes with Unit, acting as a no-op
 * error handler for the app-config load named in its metadata. invoke builds a fresh instance but
 * returns Unit itself. create builds an instance bound to the given completion. invokeSuspend only
 * rethrows a failed result before returning Unit.
 */
package app.main.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.MainViewModel$getAppConfig$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class AppConfigContinuation extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public AppConfigContinuation(Continuation<? super AppConfigContinuation> completion) {
        // Arity 2 matches Function2: the exception plus the continuation.
        super(2, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Exception exception, Continuation<? super Unit> completion) {
        new AppConfigContinuation((Continuation) completion);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AppConfigContinuation((Continuation) completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
