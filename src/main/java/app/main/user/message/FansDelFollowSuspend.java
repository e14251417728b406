/*
 * A two-argument suspend lambda with no captured state. Its body rethrows a failed result and
 * otherwise just completes with Unit. invoke chains create and invokeSuspend on a fresh instance
 * and always hands back Unit itself, ignoring what the body returned.
 */
package app.main.user.message;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.main.user.message.MessageFansViewModel$delFollow$2", f = "MessageFansViewModel.kt", l = {}, m = "invokeSuspend")
public final class FansDelFollowSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public FansDelFollowSuspend(Continuation<? super FansDelFollowSuspend> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FansDelFollowSuspend((Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be an Exception or null, because it is cast before create is
        // called.
        FansDelFollowSuspend create = (FansDelFollowSuspend) (Continuation) create((Exception) obj, (Continuation<?>) (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only a failed Result passed in as obj makes this throw; any other value falls through to
        // Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
