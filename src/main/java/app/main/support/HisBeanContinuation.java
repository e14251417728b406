/*
 * Suspend lambda that publishes the newest watch-history entry to the view model's history
 * LiveData. It reads the shared static AppConfig.videoHis. When that is null or its list is empty,
 * the LiveData gets null; otherwise it gets element 0 of the list. invoke creates a fresh instance
 * on the given completion and runs its body at once.
 */
package app.main.support;

import androidx.lifecycle.MutableLiveData;

import cn.zalvora.main.page.main.MainViewModel;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.VideoHisBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "cn.zalvora.main.page.main.MainViewModel$getHisBean$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class HisBeanContinuation extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final MainViewModel viewModel;

    public HisBeanContinuation(MainViewModel mainViewModel, Continuation<? super HisBeanContinuation> completion) {
        super(1, (Continuation) completion);
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Continuation<? super Unit> completion) {
        return new HisBeanContinuation(viewModel, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HisBeanContinuation(viewModel, (Continuation) completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // LiveData.setValue must be called on the main thread, so this body has to run there.
        MutableLiveData liveData = viewModel.history;
        if (AppConfig.videoHis == null) {
            liveData.setValue(null);
        } else {
            VideoHisBean videoHisBean = AppConfig.videoHis;
            Intrinsics.checkNotNull(videoHisBean);
            Object latest = null;
            // Element 0 is published, so a three-entry list yields its first entry. An empty list
            // yields null, the same as a missing history.
            if (videoHisBean.getHisList().size() > 0) {
                VideoHisBean videoHisBean2 = AppConfig.videoHis;
                Intrinsics.checkNotNull(videoHisBean2);
                latest = videoHisBean2.getHisList().get(0);
            }
            liveData.setValue(latest);
        }
        return Unit.INSTANCE;
    }
}
