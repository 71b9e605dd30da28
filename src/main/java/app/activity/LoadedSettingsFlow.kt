/*
 * Forwards from source only the values that are LoadedSettings instances and drops all others;
 * collecting it suspends until source completes.
 */
package app.activity

import app.settings.LoadedSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [LoadedSettings] values of [source].
 */
class LoadedSettingsFlow(
    private val source: Flow<*>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect { value ->
            if (value is LoadedSettings) {
                collector.emit(value)
            }
        }
    }
}
