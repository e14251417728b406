/*
 * One-argument suspend lambda that runs a fixed sequence on RecordViewModel. It raises the
 * submitting flag, reloads the history list, calls setSelectMode(true, false), and lowers
 * submitting again. Everything happens in one step with no suspension. invoke receives only the
 * continuation and runs a new copy bound to the same model.
 */
package app.record;

import cn.zalvora.main.page.record.RecordViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "cn.zalvora.main.page.record.RecordViewModel$deleteCheck$1", f = "RecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecordDeleteCheckCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final RecordViewModel model;

    public RecordDeleteCheckCoroutine(RecordViewModel model, Continuation<? super RecordDeleteCheckCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Creates a new instance per launch, because each run keeps its own SuspendLambda state.
        return (Continuation<Unit>) (Continuation) new RecordDeleteCheckCoroutine(this.model, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        RecordDeleteCheckCoroutine recordDeleteCheckCoroutine = new RecordDeleteCheckCoroutine(this.model, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        recordDeleteCheckCoroutine.invokeSuspend(unit);
        // Returns Unit directly instead of the invokeSuspend result, which only works because the
        // body never suspends.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if resumed with a failed Result. Direct runs pass Unit, so the steps below
        // execute.
        kotlin.ResultKt.throwOnFailure(obj);
        // LiveData setValue dispatches synchronously to active observers, so they see true before
        // the reload and false after it, all within this call.
        this.model.getSubmitting().setValue(Boolean.TRUE);
        this.model.loadList();
        this.model.setSelectMode(true, false);
        // Reset only after loadList and setSelectMode return. If either throws, the flag stays
        // true.
        this.model.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
