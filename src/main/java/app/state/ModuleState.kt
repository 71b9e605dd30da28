package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/** What the module screen shows. */
data class ModuleUiState(
    val items: List<*>,
    val secondary: Any?,
    val source: Any?,
    val loading: Boolean,
    val pendingRequest: Any?,
    val content: Any?,
    val sequencer: Any?,
)

/**
 * The module's state: its input flows plus the content and sequencer states that the pipeline
 * collectors set, combined into [uiState].
 */
class ModuleState(
    val items: Flow<List<*>>,
    val secondary: Flow<Any?>,
    val source: Flow<Pair<Any?, Boolean>>,
    val pendingRequest: Flow<Any?>,
) {
    val content = MutableStateFlow<Any?>(null)
    val sequencer = MutableStateFlow<Any?>(null)

    val uiState: Flow<ModuleUiState> = combine(items, secondary, source, pendingRequest, combine(content, sequencer, ::Pair)) { items, secondary, source, pending, (content, sequencer) ->
        ModuleUiState(items, secondary, source.first, source.second, pending, content, sequencer)
    }
}
