package app.transform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * For `transformLatest`: passes a value on, then passes it again on each of [events] until a
 * newer value replaces it.
 */
fun <T> LatestFlowTransform(events: Flow<*>, kind: Int): suspend FlowCollector<T>.(T) -> Unit = { value ->
    emit(value)
    events.collect { emit(value) }
}
