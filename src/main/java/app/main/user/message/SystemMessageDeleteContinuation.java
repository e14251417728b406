/*
 * A Kotlin suspend lambda whose DebugMetadata ties it to the deleteCheck lambda of
 * SystemMessageViewModel; its only work is to set the view model's submitting value to false.
 * invoke makes a fresh instance through create and runs invokeSuspend on it with Unit. With no
 * suspension points listed, it finishes in that single step.
 */
package app.main.user.message;

import cn.zalvora.main.page.main.user.message.SystemMessageViewModel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.user.message.SystemMessageViewModel$deleteCheck$2", f = "SystemMessageViewModel.kt", l = {}, m = "invokeSuspend")
public final class SystemMessageDeleteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SystemMessageViewModel viewModel;

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SystemMessageDeleteContinuation) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so submitting is reset only when the resume succeeded.
        kotlin.ResultKt.throwOnFailure(result);
        this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public SystemMessageDeleteContinuation(SystemMessageViewModel viewModel, Continuation<? super SystemMessageDeleteContinuation> continuation) {
        // Arity 2 matches the two-argument Function2 form the lambda is invoked through.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored, and only the view model is carried into the new instance.
        return (Continuation) new SystemMessageDeleteContinuation(this.viewModel, ((Continuation) continuation));
    }
}
