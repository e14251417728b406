/*
 * A two-argument suspend lambda whose body, after a successful resume, sets the follow view
 * model's submitting flag to false and completes with Unit. create builds a new instance on the
 * same view model with the given completion, and invoke builds one and runs its body at once.
 * Nothing in the body suspends, so one call does all the work.
 */
package app.main.user.message;

import cn.zalvora.main.page.main.user.message.MessageFollowViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.user.message.MessageFollowViewModel$deleteCheck$2", f = "MessageFollowViewModel.kt", l = {}, m = "invokeSuspend")
public final class FollowDeleteCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageFollowViewModel viewModel;

    // Arity 2 matches Function2. The captured view model is the only state, and create passes it
    // on.
    public FollowDeleteCheckSuspend(MessageFollowViewModel messageFollowViewModel, Continuation<? super FollowDeleteCheckSuspend> completion) {
        super(2, (Continuation) completion);
        this.viewModel = messageFollowViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FollowDeleteCheckSuspend(this.viewModel, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // The first argument is cast to Exception before create, so it must be an Exception or
        // null.
        return ((FollowDeleteCheckSuspend) (Continuation) create((Exception) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown here, so the submitting flag is cleared only on success.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
