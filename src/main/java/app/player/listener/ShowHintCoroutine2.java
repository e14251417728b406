/*
 * A suspend lambda of arity two that takes an Exception and a continuation and completes with
 * Unit. Each run gets a new instance from create. invokeSuspend returns Unit unless it is resumed
 * with a failure.
 */
package app.player.listener;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// error handler of showHint: does nothing and returns Unit
@DebugMetadata(c = "com.zalvora.video.PlayerViewModel$showHint$2", f = "PlayerViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowHintCoroutine2 extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // The arity 2 covers the exception and the continuation.
    public ShowHintCoroutine2(Continuation<? super ShowHintCoroutine2> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
        new ShowHintCoroutine2((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Unit is never a Result failure, so this check always passes.
        kotlin.ResultKt.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowHintCoroutine2((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only a failure passed in on resumption is rethrown; the received Exception itself is
        // ignored.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
