/*
 * Two-argument coroutine block that holds a PlayerViewModel. On both the invoke path and the
 * invokeSuspend path it posts a fixed failure message to the view model's toast LiveData and
 * returns Unit.
 */
package app.player.listener;

import com.zalvora.video.PlayerViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Error block of PlayerViewModel.hideAd: shows a failure toast
@DebugMetadata(c = "com.zalvora.video.PlayerViewModel$hideAd$2", f = "PlayerViewModel.kt", l = {}, m = "invokeSuspend")
public final class HideAdCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel viewModel;

    @Override
    public Object invoke(Object error, Object continuation) {
        PlayerViewModel viewModel;
        // A block bound to the caller's continuation is built but not run, and the error argument
        // is never read.
        new HideAdCoroutine2(viewModel = this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        // LiveData.setValue must be called on the main thread.
        viewModel.getToastStr().setValue("提交失败");
        return unit;
    }

    public HideAdCoroutine2(PlayerViewModel viewModel, Continuation<? super HideAdCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each new block keeps the same viewModel, so any copy posts to the same toast.
        return (Continuation<Unit>) (Continuation) new HideAdCoroutine2(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows before the toast is set, so the message is posted only on a
        // normal resume.
        kotlin.ResultKt.throwOnFailure(result);
        viewModel.getToastStr().setValue("提交失败");
        return Unit.INSTANCE;
    }
}
