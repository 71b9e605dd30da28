package app.content

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun ContentSynchronizer.publishStates() {
    // Consecutive equal states are skipped, and a new state cancels any emit still in progress.
    states
        .distinctUntilChangedBy { it }
        .collectLatest { state ->
            SynchronizerStatePublisher(this)(state)
        }
}

/** The launch block that runs [publishStates] on [synchronizer]; `completion` is the call site's unused continuation slot. */
internal fun SynchronizerStateTask(synchronizer: ContentSynchronizer, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    synchronizer.publishStates()
}
