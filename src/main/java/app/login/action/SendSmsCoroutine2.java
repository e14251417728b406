/*
 * Runs a coroutine body whose only effect is to rethrow a failed resume value; otherwise it
 * returns Unit. invoke still builds a fresh instance through create on each call. No state is
 * carried, because the constructor takes only the continuation and create ignores its first
 * argument.
 */
package app.login.action;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.login.LoginViewModel$sendSms$2", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class SendSmsCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public SendSmsCoroutine2(Continuation<? super SendSmsCoroutine2> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendSmsCoroutine2((Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return ((SendSmsCoroutine2) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The only work done: a failed Result passed as the resume value is thrown here.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
