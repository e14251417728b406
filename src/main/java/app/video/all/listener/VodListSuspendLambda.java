/*
 * Coroutine body that sets the view model's submitting flag to false. Each call to invoke builds a
 * fresh instance through create, bound to the same view model, and runs it at once with Unit. The
 * Exception argument is cast but otherwise unused.
 */
package app.video.all.listener;

import cn.zalvora.main.page.videos.VideoAllViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

//视频列表获取异常时结束提交状态

@DebugMetadata(c = "cn.zalvora.main.page.videos.VideoAllViewModel$getVodList$2", f = "VideoAllViewModel.kt", l = {}, m = "invokeSuspend")
public final class VodListSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoAllViewModel viewModel;

    public VodListSuspendLambda(VideoAllViewModel viewModel, Continuation<? super VodListSuspendLambda> continuation) {
        // Arity 2 matches the two arguments that invoke takes: the exception and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VodListSuspendLambda(viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Exception, so a non-null value of any other type throws
        // ClassCastException here.
        return ((VodListSuspendLambda) (Continuation) create((Exception) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the incoming result holds a failure, so the flag is only
        // reset on a normal resume.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getSubmitting().setValue(false);
        return Unit.INSTANCE;
    }
}
