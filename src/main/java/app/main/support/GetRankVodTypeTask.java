/*
 * A two-argument suspend lambda that takes an exception and a continuation and finishes with Unit
 * from invoke or from a resumed body.
 */
package app.main.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: MainViewModel.kt */
@DebugMetadata(c = "cn.zalvora.main.page.main.MainViewModel$getRankVodTypeData$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetRankVodTypeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an Exception or null; otherwise the cast throws
        // ClassCastException.
        Exception exception = (Exception) obj;
        Continuation completion = (Continuation) obj2;
        GetRankVodTypeTask mainViewModel = new GetRankVodTypeTask(completion);
        Unit unit = Unit.INSTANCE;
        // invoke runs the failure check on Unit itself instead of calling invokeSuspend; Unit is
        // not a failed Result, so Unit is returned.
        kotlin.ResultKt.throwOnFailure(unit);
        return unit;
    }

    public GetRankVodTypeTask(Continuation<? super GetRankVodTypeTask> continuation) {
        // Arity 2 matches Function2; the continuation is the completion that resumes once the body
        // finishes.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetRankVodTypeTask((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows the exception carried by a failed Result and lets other values
        // pass, so a normal resume returns Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
