/*
 * Suspend lambda bound to a CollectViewModel whose body only sets the model's submitting flag to
 * false and returns Unit. create makes a fresh copy for each start, and invoke casts its two
 * arguments to an exception and a continuation. Both invoke and invokeSuspend end by clearing the
 * flag.
 */
package app.collect.listener;

import cn.zalvora.main.page.collect.CollectViewModel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.collect.CollectViewModel$deleteCheck$2", f = "CollectViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose submitting LiveData is cleared; every copy made in create shares it.
    public final CollectViewModel model;

    public DeleteCheckCoroutine(CollectViewModel collectViewModel, Continuation<? super DeleteCheckCoroutine> continuation) {
        // Arity 2 matches the two arguments that invoke accepts.
        super(2, (Continuation) continuation);
        this.model = collectViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CollectViewModel collectViewModel = this.model;
        return (Continuation<Unit>) (Continuation) new DeleteCheckCoroutine(collectViewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Exception exc = (Exception) obj;
        Continuation continuation = (Continuation) obj2;
        CollectViewModel collectViewModel = this.model;
        new DeleteCheckCoroutine(collectViewModel, continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        collectViewModel.getSubmitting().setValue(Boolean.FALSE);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the resumed value carries a failure, so in that case the
        // flag is left as it was.
        kotlin.ResultKt.throwOnFailure(obj);
        this.model.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
