/*
 * Coroutine body for the unfollow flow that takes an Exception and clears the view model's
 * submitting flag. invoke copies this lambda through create, keeping the view model, and then
 * calls invokeSuspend with Unit. The exception reaches create only as an ignored argument, so
 * every failure leads to the same reset and nothing is reported. The body has no suspension point
 * and returns Unit straight away.
 */
package app.ui.user.home.listeners;

import cn.zalvora.main.page.main.user.user_home.UserHomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.user.user_home.UserHomeViewModel$delFollow$2", f = "UserHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class DelFollowContinuation extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
        // Target of the reset, carried into each copy that create makes.
        public final UserHomeViewModel viewModel;
        public DelFollowContinuation(UserHomeViewModel viewModel, Continuation<? super DelFollowContinuation> continuation) {
                // Arity 2 covers the exception and the continuation of Function2.
                super(2, (Continuation) continuation);
                this.viewModel = viewModel;
        }
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new DelFollowContinuation(viewModel, (Continuation) continuation);
        }
        @Override
        public final Object invoke(Exception e, Continuation<? super Unit> continuation) {
                return ((DelFollowContinuation) (Continuation) create(e, continuation)).invokeSuspend(Unit.INSTANCE);
        }
        @Override
        public final Object invokeSuspend(Object obj) {
                // A failed Result resume value is rethrown here, before any state changes.
                kotlin.ResultKt.throwOnFailure(obj);
                // Until this runs, submitting stays true.
                viewModel.getSubmitting().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
}
