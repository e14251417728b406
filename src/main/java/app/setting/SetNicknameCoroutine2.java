/*
 * Error handler for setNickname, run as a coroutine body that receives the exception. It resets
 * the view model's submitting flag to false so the screen stops showing progress. The exception is
 * not inspected, and both invoke and invokeSuspend end in the same single flag write.
 */
package app.setting;

import cn.zalvora.main.page.setting.SettingViewModel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Runs when setNickname fails with an exception; ends the submitting state
@DebugMetadata(c = "cn.zalvora.main.page.setting.SettingViewModel$setNickname$2", f = "SettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetNicknameCoroutine2 extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public final SettingViewModel viewModel;

    @Override
    public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
        // invoke applies the body directly on a new instance rather than going through
        // invokeSuspend; the outcome is identical.
        SetNicknameCoroutine2 coroutine = new SetNicknameCoroutine2(this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        // setValue is only allowed on the main thread by LiveData, so this handler has to be run
        // there.
        coroutine.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public SetNicknameCoroutine2(SettingViewModel settingViewModel, Continuation<? super SetNicknameCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = settingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The exception passed as the first argument is dropped; the new instance keeps only the
        // view model.
        return (Continuation<Unit>) (Continuation) new SetNicknameCoroutine2(this.viewModel, (Continuation) continuation);
    }
}
