/*
 * A Kotlin coroutine body of two arguments that does no work. Running it only rethrows a failure
 * carried in the incoming result and then completes with Unit.
 */
package app.main.spread;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "cn.zalvora.main.page.main.spread.SpreadViewModel$getShareInfo$2",
        f = "SpreadViewModel.kt",
        m = "invokeSuspend",
        l = {}
)
public final class ShareInfoSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public ShareInfoSuspendLambda(
            Continuation<? super ShareInfoSuspendLambda> continuation
    ) {
        // The arity of 2 matches the Function2 this lambda implements.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        // If the resumed result holds a failure, it is thrown here; otherwise the body finishes at
        // once.
        kotlin.ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @NonNull
    @Override
    public final Continuation<Unit>
    create(Object value, @NonNull Continuation<?> completion) {
        // Each start gets a new instance bound to the caller's completion. The value argument is
        // dropped because the body reads no input.
        return (Continuation<Unit>) (Continuation) new ShareInfoSuspendLambda((Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // Builds a fresh instance and runs its body with Unit right away, so the call returns Unit
        // without suspending.
        return ((ShareInfoSuspendLambda) (Continuation) this.create(value, (Continuation) completion)).invokeSuspend(
                Unit.INSTANCE
        );
    }
}
