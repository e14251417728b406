/*
 * Error handler for setAvatar, run as a coroutine body that takes the exception as its argument.
 * It sets the view model's submitting flag back to false so the screen leaves its busy state. The
 * exception itself is never read, and invoke and invokeSuspend both end with the same flag write.
 */
package app.setting;

import cn.zalvora.main.page.setting.SettingViewModel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Runs when setAvatar fails with an exception; ends the submitting state
@DebugMetadata(c = "cn.zalvora.main.page.setting.SettingViewModel$setAvatar$2", f = "SettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetAvatarCoroutine2 extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public final SettingViewModel viewModel;

    @Override
    public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
        // invoke runs the body inline on a fresh instance instead of calling invokeSuspend, with
        // the same effect.
        SetAvatarCoroutine2 coroutine = new SetAvatarCoroutine2(this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        // setValue, which LiveData only allows on the main thread, so this handler must run there.
        coroutine.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public SetAvatarCoroutine2(SettingViewModel settingViewModel, Continuation<? super SetAvatarCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = settingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The first argument, the exception, is ignored; only the view model is carried over to
        // the new instance.
        return (Continuation<Unit>) (Continuation) new SetAvatarCoroutine2(this.viewModel, (Continuation) continuation);
    }
}
