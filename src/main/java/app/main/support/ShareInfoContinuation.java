/*
 * Kotlin suspend lambda of type (Exception) -> Unit that does nothing with its argument: both
 * entry points end by returning Unit.
 */
package app.main.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "cn.zalvora.main.page.main.MainViewModel$getShareInfo$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShareInfoContinuation extends SuspendLambda implements Function2< Exception, Continuation<? super Unit>, Object> {
    public ShareInfoContinuation(Continuation<? super ShareInfoContinuation> continuation) {
        // Arity 2 counts the exception plus the continuation.
        super(2, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Ignores obj and binds a new instance to the given continuation.
        return (Continuation<Unit>) (Continuation) new ShareInfoContinuation((Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
        // The new instance is dropped. Unit is never a failure result, so the check passes and
        // Unit is returned without invokeSuspend running.
        new ShareInfoContinuation((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure result; otherwise completes with Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
