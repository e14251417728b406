/*
 * Two-argument coroutine block in which every entry point ends in Unit. Neither the error argument
 * of invoke nor the value given to create is read.
 */
package app.player.listener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend block of PlayerViewModel.getChildList that takes an exception and does nothing with it
@DebugMetadata(c = "com.zalvora.video.PlayerViewModel$getChildList$2", f = "PlayerViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChildListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public Object invoke(Object error, Object continuation) {
        // The new block bound to the caller's continuation is built but never run, so
        // invokeSuspend is not reached from here.
        new ChildListCoroutine((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // throwOnFailure only throws for a failed Result, and Unit is not one, so invoke always
        // returns Unit.
        kotlin.ResultKt.throwOnFailure(unit);
        return unit;
    }

    // Arity 2 matches Function2, and the continuation is handed to SuspendLambda.
    public ChildListCoroutine(Continuation<? super ChildListCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChildListCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resumed result that holds a failure has its exception rethrown here; any other result
        // finishes with Unit.
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
