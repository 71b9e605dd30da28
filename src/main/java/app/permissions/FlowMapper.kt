package app.permissions

import app.flow.requestCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [source] to a flag: kind 1 is true while requests are pending, kind 2 while the value
 * (a badge setting) is true.
 */
class FlowMapper(
    private val source: Flow<*>,
    private val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(if (kind == 1) requestCount(it) > 0 else it == true) }
    }
}
