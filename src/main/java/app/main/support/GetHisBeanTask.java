/*
 * A two-argument suspend lambda that takes an exception and a continuation and completes with
 * Unit, whatever exception it is given.
 */
package app.main.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.MainViewModel$getHisBean$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetHisBeanTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be an Exception or null; anything else makes the cast throw
        // ClassCastException.
        Exception exception = (Exception) obj;
        Continuation continuation = (Continuation) obj2;
        // A fresh instance is built on the supplied continuation and its body runs at once with
        // Unit; Unit is not a failed result, so the call returns Unit.
        GetHisBeanTask mainViewModel$getHisBean$2 = new GetHisBeanTask(continuation);
        Unit unit = Unit.INSTANCE;
        mainViewModel$getHisBean$2.invokeSuspend(unit);
        return unit;
    }

    public GetHisBeanTask(Continuation<? super GetHisBeanTask> continuation) {
        // Arity 2 matches Function2; the continuation is the completion this lambda resumes when
        // it finishes.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetHisBeanTask((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows the exception inside a failed Result and lets any other value
        // through, so a normal resume returns Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
