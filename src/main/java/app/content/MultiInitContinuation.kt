package app.content

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun Multi2.runMultiInit() {
    // Consecutive equal states are skipped, and a new state cancels any emit still in progress.
    states
        .distinctUntilChangedBy { it }
        .collectLatest { state ->
            MultiInitCollector(this)(state)
        }
}

/** The launch block that runs [runMultiInit] on [synchronizer]; `completion` is the call site's unused continuation slot. */
internal fun MultiInitContinuation(synchronizer: Multi2, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    synchronizer.runMultiInit()
}
