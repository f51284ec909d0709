@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

/**
 * A [FlowCollector] that passes each emitted value on to a given [collector] in the given [context],
 * without dispatching and with the thread context elements of [context] installed while it runs.
 */
private class UndispatchedCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once per collector rather than per emit, so every emitted value reuses the same
     * thread context elements of the target context.
     */
    private val contextValue: Any = threadContextElements(context)
    /**
     * Built once so each emit passes the same lambda instead of allocating a new one per value.
     */
    private val collectAction: suspend (value: T) -> Unit = { value:T -> collector.emit(value) }

    override suspend fun emit(value: T): Unit = withContextUndispatched(context, value, contextValue, collectAction)
}
