/*
 * Acts as the error handler for the hot-search request. It accepts an exception and a continuation
 * and finishes with unit without using the exception. No message is shown and no state is changed
 * by this handler.
 */
package app.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "cn.zalvora.main.page.search.SearchViewModel$getHotSearch$2", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class HotSearchErrorHandler extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {

	public HotSearchErrorHandler(Continuation<? super HotSearchErrorHandler> continuation) {
		super(2, (Continuation) continuation);
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		// The exception argument is not kept, since the body never reads it.
		return (Continuation<Unit>) (Continuation) new HotSearchErrorHandler((Continuation) continuation);
	}

	@Override
	public Object invoke(Exception exc, Continuation<? super Unit> continuation) {
		return ((HotSearchErrorHandler) (Continuation) create((Object) exc, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		// Only a failed resume result throws here; the request's exception is ignored.
		return Unit.INSTANCE;
	}
}
