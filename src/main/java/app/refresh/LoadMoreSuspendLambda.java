package app.refresh;

import com.welvovel.base.ui.BaseRefreshViewModel;

import j.n.d_2;
import j.n.j.a.e_2;
import j.n.j.a.h_2;
import j.p.b.p_2;

/**
 * Load-more body for BaseRefreshViewModel. It never suspends. It finishes in one step by marking
 * the load state COMPLETED.
 */
@e_2(c = "com.welvovel.base.ui.BaseRefreshViewModel$loadMore$2", f = "BaseRefreshViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadMoreSuspendLambda extends h_2 implements p_2 {
    public final BaseRefreshViewModel this$0;

    public LoadMoreSuspendLambda(BaseRefreshViewModel baseRefreshViewModel, d_2 continuation) {
        super(2, continuation);
        this.this$0 = baseRefreshViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Exception exception = (Exception) obj;
        d_2 continuation = (d_2) obj2;
        BaseRefreshViewModel baseRefreshViewModel = this.this$0;
        new LoadMoreSuspendLambda(baseRefreshViewModel, continuation);
        j.k_2 unit = j.k_2.a;
        g.m.a.c.u.h_2.q2(unit);
        // Same effect as invokeSuspend, so both entry points leave loadState at COMPLETED.
        baseRefreshViewModel.loadState.setValue(LoadState.COMPLETED);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.m.a.c.u.h_2.q2(result);
        this$0.loadState.setValue(LoadState.COMPLETED);
        return j.k_2.a;
    }

    @Override
    public final d_2<j.k_2> create(Object obj, d_2<?> continuation) {
        // Gives a fresh instance bound to the same view model and the supplied continuation.
        return (d_2<j.k_2>) (d_2) new LoadMoreSuspendLambda(this$0, continuation);
    }
}
