/*
 * A two-argument suspend lambda whose body, after a successful resume, sets the fans view model's
 * submitting flag to false and returns Unit. create builds a new instance holding the same view
 * model and the given completion, and invoke builds one and runs its body straight away. The body
 * never suspends.
 */
package app.main.user.message;

import cn.zalvora.main.page.main.user.message.MessageFansViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.user.message.MessageFansViewModel$deleteCheck$2", f = "MessageFansViewModel.kt", l = {}, m = "invokeSuspend")
public final class FansDeleteCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageFansViewModel viewModel;

    // The view model passed here is the only captured state, and create carries it into every new
    // instance.
    public FansDeleteCheckSuspend(MessageFansViewModel messageFansViewModel, Continuation<? super FansDeleteCheckSuspend> completion) {
        super(2, (Continuation) completion);
        this.viewModel = messageFansViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FansDeleteCheckSuspend(this.viewModel, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // The first argument is cast to Exception, so it must be an Exception or null. The body's
        // result is returned as is.
        return ((FansDeleteCheckSuspend) (Continuation) create((Exception) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown before the flag is touched, so submitting stays unchanged in
        // that case.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
