/*
 * Two-argument suspend lambda whose only effect is setting RecordViewModel's submitting flag to
 * false. invoke ignores its first argument and runs a new copy bound to the same model. Because
 * nothing suspends, the flag is lowered before invoke returns.
 */
package app.record;

import cn.zalvora.main.page.record.RecordViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.record.RecordViewModel$deleteCheck$2", f = "RecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecordDeleteCheckErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordViewModel model;

    public RecordDeleteCheckErrorCoroutine(RecordViewModel model, Continuation<? super RecordDeleteCheckErrorCoroutine> continuation) {
        // Arity 2 matches Function2. The continuation is kept by SuspendLambda.
        super(2, (Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance, because a SuspendLambda carries per-run state. The
        // first argument is dropped.
        return (Continuation<Unit>) (Continuation) new RecordDeleteCheckErrorCoroutine(this.model, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object exc, Object continuation) {
        RecordDeleteCheckErrorCoroutine recordDeleteCheckErrorCoroutine = new RecordDeleteCheckErrorCoroutine(this.model, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The invokeSuspend result is ignored and Unit is returned. This is equivalent only
        // because the body completes without suspending.
        recordDeleteCheckErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown here, before the flag is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // setValue notifies observers on the calling thread, so this must run on the main thread.
        this.model.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
