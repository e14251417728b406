/*
 * Clears Glide's disk cache as a coroutine body, then reports back through the settings ViewModel.
 * It turns the submitting flag off and posts a toast text made from the given name plus a fixed
 * suffix. The runtime calls create or invoke to get a fresh instance that carries the same view
 * model and name. It then runs invokeSuspend, which does all the work in one step with no
 * suspension points.
 */
package app.setting;

import cn.zalvora.main.page.setting.SettingViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.welvovel.base.BaseApp;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "cn.zalvora.main.page.setting.SettingViewModel$clearGlide$1", f = "SettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearGlideCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingViewModel viewModel;
    public final String name;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each invocation runs on a new instance, so the scope argument is unused and the captured
        // fields are the only inputs.
        return new ClearGlideCoroutine(this.viewModel, this.name, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, so clearing never starts
        // after an error.
        kotlin.ResultKt.throwOnFailure(obj);
        Glide glide = Glide.get(BaseApp.getInstance());
        // The disk cache may only be cleared off the main thread
        if (!Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.clearDiskCache();
        // This uses postValue rather than setValue because the code runs off the main thread, and
        // LiveData only allows setValue on the main thread.
        this.viewModel.getSubmitting().postValue(Boolean.FALSE);
        this.viewModel.getToastStr().postValue(Intrinsics.stringPlus(this.name, " 已清理完成！"));
        return Unit.INSTANCE;
    }

    public ClearGlideCoroutine(SettingViewModel settingViewModel, String str, Continuation<? super ClearGlideCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = settingViewModel;
        this.name = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearGlideCoroutine(this.viewModel, this.name, (Continuation) continuation);
    }
}
