/*
 * Two-argument suspend lambda whose body sets the view model's submitting flag back to false.
 * invoke ignores its first argument and runs a new copy bound to the same model. The body has no
 * suspension points, so it finishes in one call and returns Unit.
 */
package app.record;

import cn.zalvora.main.page.record.RecordViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.record.RecordViewModel$deleteAll$2", f = "RecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecordDeleteAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordViewModel model;

    // Arity 2 matches Function2. The continuation is passed to SuspendLambda for resumption.
    public RecordDeleteAllCoroutine(RecordViewModel model, Continuation<? super RecordDeleteAllCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a new instance for each launch, because a SuspendLambda holds per-run state. The
        // incoming argument is not kept.
        return (Continuation<Unit>) (Continuation) new RecordDeleteAllCoroutine(this.model, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object exc, Object continuation) {
        RecordDeleteAllCoroutine recordDeleteAllCoroutine = new RecordDeleteAllCoroutine(this.model, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned. This matches its value
        // only because the body never suspends.
        recordDeleteAllCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failed Result. On a direct run the value is Unit, so
        // execution continues.
        kotlin.ResultKt.throwOnFailure(obj);
        this.model.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
