/*
 * A suspend block that takes an Exception and resets the record view model's submitting LiveData
 * to false. create binds a fresh copy to the same view model for each new continuation.
 * invokeSuspend first rethrows a failed resume result, then clears the flag. invoke performs the
 * same write directly.
 */
package app.record;

import cn.zalvora.main.page.record.RecordViewModel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.record.RecordViewModel$saveHis$2", f = "RecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveHistoryCoroutine extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // The view model whose submitting value is reset; every copy made by create shares this same
    // instance.
    public final RecordViewModel viewModel;

    public SaveHistoryCoroutine(RecordViewModel recordViewModel, Continuation<? super SaveHistoryCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = recordViewModel;
    }

    // The incoming obj is ignored; only the continuation is rebound, so every copy still points at
    // the same view model.
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveHistoryCoroutine(this.viewModel, (Continuation) continuation);
    }

    // Called as a plain two-argument function: the Exception is not read, the flag is set to false
    // and Unit is returned.
    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
        new SaveHistoryCoroutine(this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when obj holds a failure, so the flag is only cleared on a
        // normal resume.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
