/*
 * Shows an exception's message as a short toast on the application context. create stores its
 * first argument as the exception on a new instance, invoke chains create with invokeSuspend, and
 * invokeSuspend reads the message back out and shows it only when it is non-null.
 */
package app.login.action;

import android.widget.Toast;

import kotlin.ResultKt;

import com.welvovel.base.BaseApp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.login.LoginViewModel$login$2", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoginErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled in by create; invokeSuspend casts it to Exception, so any other kind of object throws
    // ClassCastException.
    public Object exception;

    public LoginErrorCoroutine(Continuation<? super LoginErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoginErrorCoroutine loginErrorCoroutine = new LoginErrorCoroutine((Continuation) continuation);
        loginErrorCoroutine.exception = obj;
        return (Continuation<Unit>) (Continuation) loginErrorCoroutine;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return ((LoginErrorCoroutine) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // An offline launch passes a ConnectException without a message: no toast then.
        String message = ((Exception) this.exception).getMessage();
        if (message != null) {
            // The 0 is Toast.LENGTH_SHORT, and the application instance is the context, so no
            // activity is needed to show the toast.
            Toast.makeText(BaseApp.getInstance(), message, 0).show();
        }
        return Unit.INSTANCE;
    }
}
