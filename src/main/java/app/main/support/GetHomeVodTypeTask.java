/*
 * A two-argument suspend lambda that accepts an exception and a continuation and finishes with
 * Unit, whatever the exception is.
 */
package app.main.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.MainViewModel$getHomeVodTypeData$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetHomeVodTypeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public Object invoke(Object obj, Object obj2) {
        // The cast requires an Exception or null as the first argument; any other type throws
        // ClassCastException.
        Exception exception = (Exception) obj;
        Continuation continuation = (Continuation) obj2;
        // invoke creates a new instance for the given continuation and runs its body directly with
        // Unit, which is not a failure, so Unit is returned.
        GetHomeVodTypeTask mainViewModel$getHomeVodTypeData$2 = new GetHomeVodTypeTask(continuation);
        Unit unit = Unit.INSTANCE;
        mainViewModel$getHomeVodTypeData$2.invokeSuspend(unit);
        return unit;
    }

    public GetHomeVodTypeTask(Continuation<? super GetHomeVodTypeTask> continuation) {
        // Arity 2 matches Function2, and the continuation is the completion resumed when the body
        // ends.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetHomeVodTypeTask((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows the exception held by a failed Result and passes any other
        // value, so a normal resume ends with Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
