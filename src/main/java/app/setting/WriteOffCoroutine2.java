/*
 * Error handler for writeOff, run as a coroutine body given the exception. It writes false to the
 * view model's submitting flag so the screen ends its busy state. The exception is left unread,
 * and invoke and invokeSuspend perform the same one flag write.
 */
package app.setting;

import cn.zalvora.main.page.setting.SettingViewModel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Runs when writeOff fails with an exception; ends the submitting state
@DebugMetadata(c = "cn.zalvora.main.page.setting.SettingViewModel$writeOff$2", f = "SettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class WriteOffCoroutine2 extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public final SettingViewModel viewModel;

    @Override
    public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
        // A fresh instance is built and the body is applied inline here, matching what
        // invokeSuspend would do.
        WriteOffCoroutine2 coroutine = new WriteOffCoroutine2(this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        // LiveData permits setValue only on the main thread, so this handler must be called from
        // it.
        coroutine.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public WriteOffCoroutine2(SettingViewModel settingViewModel, Continuation<? super WriteOffCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = settingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The exception argument is ignored; only the view model is copied into the new instance.
        return (Continuation<Unit>) (Continuation) new WriteOffCoroutine2(this.viewModel, (Continuation) continuation);
    }
}
