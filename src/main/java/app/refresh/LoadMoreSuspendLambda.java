/*
 * Suspend lambda that takes an exception and a continuation and sets a BaseRefreshViewModel's
 * loadState to COMPLETED. Both invoke and invokeSuspend return Unit, and create makes a fresh
 * instance bound to the same view model.
 */
package app.refresh;

import com.welvovel.base.ui.BaseRefreshViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.welvovel.base.ui.BaseRefreshViewModel$loadMore$2", f = "BaseRefreshViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadMoreSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose loadState each invocation writes.
    public final BaseRefreshViewModel this$0;

    public LoadMoreSuspendLambda(BaseRefreshViewModel baseRefreshViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseRefreshViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The exception is cast but not read, so any error passed in still ends in COMPLETED.
        Exception exception = (Exception) obj;
        Continuation continuation = (Continuation) obj2;
        BaseRefreshViewModel baseRefreshViewModel = this.this$0;
        new LoadMoreSuspendLambda(baseRefreshViewModel, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        baseRefreshViewModel.loadState.setValue(LoadState.COMPLETED);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when result holds a failure, so the state is set only when the coroutine
        // resumes normally.
        kotlin.ResultKt.throwOnFailure(result);
        this$0.loadState.setValue(LoadState.COMPLETED);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance shares this view model but gets the new continuation; the casts change
        // only the static type.
        return (Continuation<kotlin.Unit>) (Continuation) new LoadMoreSuspendLambda(this$0, continuation);
    }
}
