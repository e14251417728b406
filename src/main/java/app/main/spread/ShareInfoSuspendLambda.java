package app.main.spread;

import androidx.annotation.NonNull;

import j.Unit;
import j.n.Continuation;
import j.n.j.a.DebugMetadata;
import j.n.j.a.SuspendLambda;
import j.p.b.Function2;

/**
 * Coroutine block with no suspension points. The annotation supplies the names shown for it in
 * coroutine debugging and stack traces.
 */
@DebugMetadata(
        c = "cn.zalvora.main.page.main.spread.SpreadViewModel$getShareInfo$2",
        f = "SpreadViewModel.kt",
        m = "invokeSuspend",
        l = {}
)
public final class ShareInfoSuspendLambda extends SuspendLambda implements Function2 {

    public ShareInfoSuspendLambda(
            Continuation<? super ShareInfoSuspendLambda> continuation
    ) {
        // Arity 2 matches Function2: the received value and the continuation.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        // Runs straight through once and completes with Unit.
        g.m.a.c.u.h_2.q2(obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @NonNull
    @Override
    public final Continuation<Unit>
    create(Object value, @NonNull Continuation<?> completion) {
        // Each call builds a fresh instance, so runs never share state. value is not kept.
        return (Continuation<Unit>) (Continuation) new ShareInfoSuspendLambda((Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // invoke ignores value and starts the block with Unit.
        return ((ShareInfoSuspendLambda) this.create(value, (Continuation) completion)).invokeSuspend(
                Unit.INSTANCE
        );
    }
}
