/*
 * A two-argument suspend lambda taking an exception and a continuation; both invoke and a resumed
 * body finish with Unit.
 */
package app.main.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: MainViewModel.kt */
@DebugMetadata(c = "cn.zalvora.main.page.main.MainViewModel$getHost$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetHostTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an Exception or null, or the cast throws ClassCastException.
        Exception exception = (Exception) obj;
        Continuation completion = (Continuation) obj2;
        GetHostTask mainViewModel = new GetHostTask(completion);
        Unit unit = Unit.INSTANCE;
        // invoke checks Unit itself rather than running invokeSuspend; Unit is not a failed
        // Result, so the check passes and Unit is returned.
        kotlin.ResultKt.throwOnFailure(unit);
        return unit;
    }

    public GetHostTask(Continuation<? super GetHostTask> continuation) {
        // Arity 2 matches Function2; the continuation is the completion resumed after the body.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetHostTask((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows the exception of a failed Result and lets other values pass, so
        // a normal resume returns Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
