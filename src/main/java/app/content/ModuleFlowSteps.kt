package app.content

import app.activity.ComponentFactory
import app.api.LoginApiResponse
import app.flow.requestCount
import app.logging.Logger
import app.request.RequestHandler
import app.request.RequestHost
import app.session.LoginUrlWithOptionalOverriddenReturnUrl
import app.state.ModuleState
import app.url.KgoUrl
import app.urlstate.UrlStateParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// The single-use steps of ModuleActivity's content pipeline. Each returns the lambda that its
// call site hands to launch, onEach, combine, flow or transformLatest. The trailing `completion`
// argument is the unused continuation slot of those call sites; `arity` is the combiner's arity.

/** True once the synchronizer is READY. */
fun SynchronizerStateMapper(state: Flow<SynchronizerState>, kind: Int): Flow<Boolean> =
    state.map { it == SynchronizerState.READY }

/** Asks for one refresh when the synchronizer becomes ready. */
fun SynchronizerStateCollector(synchronizer: ContentSynchronizer, completion: Any?): suspend (Boolean) -> Unit = { ready ->
    if (ready) synchronizer.refreshRequests.emit(Unit)
}

/** A refresh republishes the source's current data as a sync event. */
fun RefreshRequestCollector(synchronizer: ContentSynchronizer, completion: Any?): suspend (Unit) -> Unit = {
    synchronizer.events.emit(synchronizer.source.liveData.value)
}

/** New source data becomes a sync event. */
fun SourceDataCollector(synchronizer: ContentSynchronizer, completion: Any?): suspend (Any?) -> Unit = { data ->
    synchronizer.events.emit(data)
}

/** A sync event becomes the synchronizer's content. */
fun SynchronizerEventCollector(synchronizer: ContentSynchronizer, completion: Any?): suspend (Any?) -> Unit = { data ->
    synchronizer.content.value = data
}

/** Only requests that got a login response. */
fun ResponseFilter(
    responses: Flow<Pair<LoginUrlWithOptionalOverriddenReturnUrl, LoginApiResponse?>>,
    kind: Int,
): Flow<Pair<LoginUrlWithOptionalOverriddenReturnUrl, LoginApiResponse?>> = responses.filter { it.second != null }

/** For the latest return URL, pairs each handled login response with that URL parsed. */
fun ResponseTransform(
    latestResults: Flow<LoginApiResponse>,
    workflow: LoginWorkflow,
): suspend FlowCollector<Pair<KgoUrl?, LoginApiResponse>>.(String) -> Unit = { returnUrl ->
    val url = workflow.parseUrl(returnUrl)
    emitAll(latestResults.map { url to it })
}

/** Stores the handled login response and refreshes the content. */
fun ResponseCollector(contentInitializer: ContentInitializer, completion: Any?): suspend (Pair<KgoUrl?, LoginApiResponse>) -> Unit = { (url, response) ->
    contentInitializer.contentStore.updates.emit("login" to response)
    url?.getStateName()?.let { contentInitializer.contentStore.updates.emit("returnState" to it) }
    contentInitializer.synchronizer.refreshRequests.emit(Unit)
}

/** The initial load: reports the synchronizer READY. */
fun InitialLoadTask(contentInitializer: ContentInitializer, completion: Any?): suspend CoroutineScope.() -> Unit = {
    contentInitializer.synchronizer.states.emit(SynchronizerState.READY)
}

/** True while a request is active. */
fun ActiveRequestMapper(activeRequests: Flow<*>, kind: Int): Flow<Boolean> =
    activeRequests.map { if (it is Boolean) it else requestCount(it) > 0 }

/** Busy while a request is active or pending. */
fun RequestStateCombiner(arity: Int, completion: Any?): suspend (Boolean, Int) -> Boolean = { active, pending ->
    active || pending > 0
}

/** The primary source's data with the busy flag. */
fun SourceStateCombiner(arity: Int, completion: Any?): suspend (Any?, Boolean) -> Pair<Any?, Boolean> = { data, busy ->
    data to busy
}

/** The stored content. */
fun StoredContentProducer(contentInitializer: ContentInitializer, completion: Any?): suspend FlowCollector<Map<String, Any?>>.() -> Unit = {
    emitAll(contentInitializer.contentStore.content)
}

/** The stored content, or null while requests are pending. */
fun ContentStateCombiner(arity: Int, completion: Any?): suspend (Boolean, Any?, Map<String, Any?>) -> Any? = { pending, _, content ->
    if (pending) null else content
}

fun ContentStateCollector(moduleState: ModuleState, completion: Any?): suspend (Any?) -> Unit = { moduleState.content.value = it }

/** The request at the head of the queue, else the latest request event, with the combined sources. */
fun <A, B, C> SequencerStateCombiner(contentInitializer: ContentInitializer, completion: Any?): suspend (A, B, C) -> Pair<Any?, C> = { head, event, combined ->
    (head ?: event) to combined
}

fun SequencerStateCollector(moduleState: ModuleState, completion: Any?): suspend (Any?) -> Unit = { moduleState.sequencer.value = it }

/** The latest API response is the primary source's data. */
fun PrimarySourceUpdater(contentInitializer: ContentInitializer, completion: Any?): suspend CoroutineScope.() -> Unit = {
    contentInitializer.apiSequencer.lastResponseFlow.collect { contentInitializer.primarySource.liveData.value = it }
}

/** The site settings are the secondary source's data. */
fun SecondarySourceUpdater(contentInitializer: ContentInitializer, completion: Any?): suspend CoroutineScope.() -> Unit = {
    contentInitializer.apiSequencer.settings.collect { contentInitializer.secondarySource.liveData.value = it }
}

/** Writes each (key, value) update into the store. */
fun StoreUpdateCollector(contentInitializer: ContentInitializer, completion: Any?): suspend (Pair<String, Any?>) -> Unit = { (key, value) ->
    val store = contentInitializer.contentStore.content
    store.value = store.value + (key to value)
}

/** Publishes the module state as the initializer's UI state. */
fun UiStatePublisher(contentInitializer: ContentInitializer, moduleState: ModuleState, completion: Any?): suspend CoroutineScope.() -> Unit = {
    moduleState.uiState.collect { contentInitializer.uiState.value = it }
}

/** A URL request: the URL and the state it opens. */
data class UrlRequest(val url: KgoUrl, val stateParams: UrlStateParams)

/** Sends [request] to the host's request handler, which loads it. */
fun UrlRequestTask(host: RequestHost, url: KgoUrl, request: UrlRequest, completion: Any?): suspend CoroutineScope.() -> Unit = {
    Logger.debug("Opening $url")
    (ComponentFactory(host, 2)() as RequestHandler).send(request)
}
