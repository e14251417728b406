/*
 * Coroutine body for the user profile request, run with an Exception. It only checks the resume
 * value and returns Unit, so the exception is dropped and no state changes. invoke goes through
 * create for a fresh instance and then runs invokeSuspend.
 */
package app.ui.user.home.listeners;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.user.user_home.UserInfoSettingViewModel$getUserProfile$2", f = "UserInfoSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserProfileContinuation extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
        // There is no captured state, so create needs only the continuation.
        public UserProfileContinuation(Continuation<? super UserProfileContinuation> continuation) {
                super(2, (Continuation) continuation);
        }
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                // The object argument, which is the exception, is discarded here.
                return (Continuation<Unit>) (Continuation) new UserProfileContinuation((Continuation) continuation);
        }
        @Override
        public final Object invoke(Exception e, Continuation<? super Unit> continuation) {
                // Resumes with Unit; the exception plays no part in the result.
                return ((UserProfileContinuation) (Continuation) create(e, continuation)).invokeSuspend(Unit.INSTANCE);
        }
        @Override
        public final Object invokeSuspend(Object obj) {
                // Only a failed Result resume value gets out of here as an exception.
                kotlin.ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
        }
}
