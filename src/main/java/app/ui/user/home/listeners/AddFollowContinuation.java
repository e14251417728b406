/*
 * Coroutine body that takes an Exception and, once run, sets the view model's submitting flag back
 * to false. invoke builds a fresh instance through create, bound to the same view model, and then
 * runs invokeSuspend with Unit as the resume value. The Exception argument is passed on to create
 * but never stored, so the body acts the same whatever failure arrives.
 */
package app.ui.user.home.listeners;

import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.user.user_home.UserHomeViewModel$addFollow$2", f = "UserHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddFollowContinuation extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // Every copy made by create shares this view model.
    public final UserHomeViewModel viewModel;

    public AddFollowContinuation(UserHomeViewModel viewModel, Continuation<? super AddFollowContinuation> continuation) {
        // Arity 2 matches Function2: the exception plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddFollowContinuation(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Exception e, Continuation<? super Unit> continuation) {
        return ((AddFollowContinuation) (Continuation) create(e, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failed Result; otherwise the body finishes without
        // suspending.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
