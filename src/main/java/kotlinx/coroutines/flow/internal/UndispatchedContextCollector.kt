package kotlinx.coroutines.flow.internal

import app.common.DisplayUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    @JvmField val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once at construction and passed unchanged to every emit.
     */
    @JvmField val countOrElement: Any = b.a.a.a.b(context)
    /**
     * Stored once so each emit reuses one function object instead of creating a new lambda.
     */
    @JvmField val emitRef: suspend (T) -> Unit = { value -> collector.emit(value) }

    // Hands the value to the wrapped collector inside the given context without dispatching
    override suspend fun emit(value: T): Unit = DisplayUtils.withContextUndispatched(context,
        value, countOrElement, emitRef)
}
