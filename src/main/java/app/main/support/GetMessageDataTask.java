/*
 * A two-argument suspend lambda that receives an exception and a continuation and completes with
 * Unit from both invoke and a resumed body.
 */
package app.main.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: MainViewModel.kt */
@DebugMetadata(c = "cn.zalvora.main.page.main.MainViewModel$getMessageData$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetMessageDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast needs an Exception or null as the first argument; any other type throws
        // ClassCastException.
        Exception exception = (Exception) obj;
        Continuation completion = (Continuation) obj2;
        GetMessageDataTask mainViewModel = new GetMessageDataTask(completion);
        Unit unit = Unit.INSTANCE;
        // Unit is checked directly instead of going through invokeSuspend; since Unit is not a
        // failed Result, the check passes and Unit comes back.
        kotlin.ResultKt.throwOnFailure(unit);
        return unit;
    }

    public GetMessageDataTask(Continuation<? super GetMessageDataTask> continuation) {
        // Arity 2 matches Function2, with the continuation as the completion resumed when the body
        // ends.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetMessageDataTask((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows a failed Result's exception and passes every other value, so a
        // normal resume simply returns Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
