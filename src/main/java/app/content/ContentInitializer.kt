package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.api.ApiSequencer
import app.state.ModuleUiState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/** Keyed content: [updates] are (key, value) pairs that StoreUpdateCollector writes into [content]. */
class ContentStore {
    val updates = MutableSharedFlow<Pair<String, Any?>>(extraBufferCapacity = 16)
    val content = MutableStateFlow<Map<String, Any?>>(emptyMap())
}

/**
 * The inputs of ModuleActivity's content pipeline, which runs in [scope] and is started once per
 * initializer ([started]). Its result is [uiState].
 */
class ContentInitializer(
    val scope: CoroutineScope,
    val apiSequencer: ApiSequencer,
    val loginWorkflow: LoginWorkflow,
) {
    val started = AtomicBoolean(false)
    val primarySource = ContentSource()
    val secondarySource = ContentSource()
    val synchronizer = ContentSynchronizer(scope, primarySource)
    val contentStore = ContentStore()
    val items: Flow<Any?> = synchronizer.content
    val combinedState: Flow<Pair<Any?, Any?>> =
        primarySource.liveData.asFlow().combine(secondarySource.liveData.asFlow()) { primary, secondary -> primary to secondary }
    val uiState = MutableLiveData<ModuleUiState>()
}
