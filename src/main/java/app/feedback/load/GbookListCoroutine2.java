/*
 * Runs a coroutine body that, when its mode is 1, sets the feedback view model's submitting flag
 * to false and otherwise does nothing. A caller's invoke builds a fresh instance through create
 * that carries the same mode and view model, then runs invokeSuspend on that copy. The receiver
 * argument passed to create is never read.
 */
package app.feedback.load;


import cn.zalvora.main.page.feedback.FeedbackViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.feedback.FeedbackViewModel$gbookList$2", f = "FeedbackViewModel.kt", l = {}, m = "invokeSuspend")
public final class GbookListCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    // Copied into every new instance made by create; only the value 1 causes the flag to be reset.
    public final int $mode;
    public final FeedbackViewModel viewModel;

    public GbookListCoroutine2(int i, FeedbackViewModel feedbackViewModel, Continuation<? super GbookListCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.$mode = i;
        this.viewModel = feedbackViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GbookListCoroutine2(this.$mode, this.viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return ((GbookListCoroutine2) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failed result, so the flag stays as it was
        // in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // mode 1 means a submission was in progress
        if (this.$mode == 1) {
            this.viewModel.getSubmitting().setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
