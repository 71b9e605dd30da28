package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** How many requests a request-list value stands for: a collection's or map's size, a number, 0 for null, else 1. */
fun requestCount(value: Any?): Int = when (value) {
    null -> 0
    is Collection<*> -> value.size
    is Map<*, *> -> value.size
    is Number -> value.toInt()
    else -> 1
}

/** Selects one request of each request-list value: kind 0 the head of the queue, any other kind the newest. */
class FlowSelector(
    private val source: Flow<*>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            val list = (value as? Collection<*>)?.toList() ?: listOfNotNull(value)
            collector.emit(if (kind == 0) list.firstOrNull() else list.lastOrNull())
        }
    }
}
