package app.content

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** Stages of the content synchronizer's initialisation. */
enum class SynchronizerState { STARTING, READY }

/** A content source whose data is observed as LiveData. */
class ContentSource {
    val liveData = MutableLiveData<Any?>(null)
}

/**
 * Content synchronizer with staged init: [source] data becomes sync [events] and then [content];
 * a refresh request republishes the source, and reaching READY asks for one refresh.
 */
class ContentSynchronizer(val scope: CoroutineScope, val source: ContentSource) {
    /** Stages reported by the loaders; [publishStates] hands the distinct ones to [state]. */
    val states = MutableSharedFlow<SynchronizerState>(replay = 1)
    val state = MutableStateFlow(SynchronizerState.STARTING)
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
    val content = MutableStateFlow<Any?>(null)

    suspend fun publishState(newState: SynchronizerState) {
        state.value = newState
    }
}
