/*
 * A Kotlin coroutine body written as a SuspendLambda of arity 2. invoke builds a fresh instance on
 * the given continuation and runs invokeSuspend at once, which only writes a debug log line.
 */
package app.ellatia.listener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "cn.zalvora.main.page.ellatia.ShortVideoModel$setShortLog$2",
        f = "ShortVideoModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HomeDataSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public Object invoke(Object p1, Object p2) {
        Exception exception = (Exception) p1;
        // Each call gets a new instance, so no state carries over from one invocation to the next.
        HomeDataSuspendLambda lambda = new HomeDataSuspendLambda((Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    public HomeDataSuspendLambda(Continuation<? super HomeDataSuspendLambda> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new HomeDataSuspendLambda((Continuation) completion));
    }

    // throwOnFailure rethrows if the passed result holds a failure; otherwise the log call runs
    // and Unit is returned.
    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        com.blankj.utilcode.util.LogUtils.d("MainViewModel", "getHomeData");
        return Unit.INSTANCE;
    }
}
