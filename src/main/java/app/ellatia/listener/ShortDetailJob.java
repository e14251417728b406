/*
 * Coroutine body that sets the model's loading value to true and writes a debug log when run. It
 * does nothing else and returns Unit. As with the reward insert jobs, invoke makes a copy through
 * create and runs invokeSuspend once.
 */
package app.ellatia.listener;

import cn.zalvora.main.page.ellatia.ShortVideoModel;

import com.blankj.utilcode.util.LogUtils;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.ellatia.ShortVideoModel$getShortDetail$2", f = "ShortVideoModel.kt", l = {}, m = "invokeSuspend")
public final class ShortDetailJob extends SuspendLambda implements Function2<Object, Object, Object> {

	public final ShortVideoModel model;

	public ShortDetailJob(ShortVideoModel model, Continuation<? super ShortDetailJob> completion) {
		super(2, (Continuation) completion);
		this.model = model;
	}


	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		return (Continuation<Unit>) (Continuation) new ShortDetailJob(model, (Continuation) completion);
	}

	@Override
	public Object invoke(Object throwable, Object continuation) {
		// The first argument, named throwable, is only forwarded to create, which ignores it.
		return ((ShortDetailJob) (Continuation) create(throwable, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object uiContext) {
		// Rethrows only if the resumed result is a failure, which never happens through invoke
		// because it passes Unit.
		kotlin.ResultKt.throwOnFailure(uiContext);
		model.loading.setValue(true);
		LogUtils.d("MainViewModel", "getHomeData");
		return Unit.INSTANCE;
	}
}
