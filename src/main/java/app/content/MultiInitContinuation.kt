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
