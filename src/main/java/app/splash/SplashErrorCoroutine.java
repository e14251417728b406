/*
 * Kotlin suspend lambda that receives an Exception and reacts by setting a network-error toast
 * text on the view model and then setting its shouldFinish flag to true. invoke() builds a fresh
 * instance bound to the same view model and calls invokeSuspend directly. The body therefore runs
 * synchronously and never suspends, and the exception argument is never read.
 */
package app.splash;

import com.qm.niannianjishiben.SplashViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: SplashViewModel.kt */
@DebugMetadata(c = "com.qm.niannianjishiben.SplashViewModel$getAppConfig2$2", f = "SplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class SplashErrorCoroutine extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // View model whose toastStr and shouldFinish values invokeSuspend writes.
    public final SplashViewModel viewModel;

    public SplashErrorCoroutine(SplashViewModel splashViewModel, Continuation<? super SplashErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = splashViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
        SplashErrorCoroutine splashErrorCoroutine = new SplashErrorCoroutine(this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        splashErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, which Kotlin suspend bodies check before
        // doing their work.
        ResultKt.throwOnFailure(obj);
        this.viewModel.getToastStr().setValue("网络错误5，请检查网络后重新打开APP");
        // Set after the toast text, so the message is posted before the finish signal.
        this.viewModel.shouldFinish.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Gives the coroutine machinery a fresh instance per start; the double cast only satisfies
        // the generic return type.
        return (Continuation<Unit>) (Continuation) new SplashErrorCoroutine(this.viewModel, (Continuation) continuation);
    }
}
