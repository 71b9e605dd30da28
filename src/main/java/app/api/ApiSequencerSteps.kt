/*
 * These are the single-use steps that ApiSequencer chains into its streams: sources fed by other
 * flows, initial values read from cached preferences, map and filter steps, and per-value actions.
 * The hello reply is the hub. requestResults carries its successful envelopes, and endpointsOf
 * extracts the site's endpoint paths from it. Those paths drive the site config, device
 * registration, the unregister pair and locate-site requests. Site config and locate-site bodies
 * are stored in app settings under fixed keys, so the Initial steps can emit them before any
 * network reply arrives.
 */
package app.api

import android.util.Log
import app.location.LocationResult
import app.location.LocationStateSource
import app.session.SessionState
import app.state.AppState
import app.util.JsonUtils
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

// The single-use steps of ApiSequencer's streams. The hello reply carries the site's endpoints
// under response.endpoints; the other requests go to those endpoints.

private const val TAG = "ApiSequencer"

/**
 * Returns null when the key was never stored, which makes each Initial step below emit null.
 */
internal fun ApiSequencer.cached(key: String): String? =
    getAppSettingsValue().preferences.get().getString(key, null)

/** The endpoints of a hello reply, or null. */
internal fun endpointsOf(response: Any?): ApiEndpoints? {
    // Anything other than a Success with a response.endpoints object gives null. Each endpoint is
    // read by key, in ApiEndpoints' constructor order.
    val node = (response as? ApiResponse.Success)?.json?.path("response")?.get("endpoints") ?: return null
    fun get(key: String) = JsonUtils.getString(key, node)
    return ApiEndpoints(get("siteConfig"), get("menus"), get("locateSite"), get("registerDevice"), get("unregisterDevice"), get("outboundLink"))
}

/** A flow that applies [transform] to each upstream value. */
abstract class MapStep(private val upstream: Flow<*>) : Flow<Any?> {
    abstract suspend fun transform(value: Any?): Any?

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // transform runs inside the collector, so upstream waits for each result, and an exception
        // from transform ends this collection.
        upstream.collect { collector.emit(transform(it)) }
    }
}

/**
 * A null value means no location result yet.
 */
class LocationStateInitializer(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = MutableStateFlow<LocationResult?>(null)
}

class LocationProviderInitializer(private val sequencer: ApiSequencer, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = LocationStateSource(sequencer.locationProviderForLocateSite)
}

/** Saves each last response under "generalApiResponseKey"; null removes it. */
class ResponsePersistTask(private val sequencer: ApiSequencer, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The lambda stores the envelope JSON, so a Failure is saved as {error: {code, title,
        // message}} rather than as the body it came from.
        sequencer.lastResponse.collect { response ->
            sequencer.getAppSettingsValue().store("generalApiResponseKey", response) { (it as ApiResponse).toJson() }
        }
    }
}

class RequestQueueTask(private val sequencer: ApiSequencer, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Requests are handed over one at a time. The base runner forwards only
        // LocateSiteApiRequest, to the site request repository.
        sequencer.newRequests.collect { sequencer.apiRequestRunner.run(it) }
    }
}

class RequestErrorTask(private val sequencer: ApiSequencer, private val error: Throwable, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The fixed text labels the failure passed to contentRequestErrorHandler, whose errors the
     * activity's message bar shows.
     */
    override suspend fun invoke(scope: CoroutineScope) = sequencer.contentRequestErrorHandler.onError("API request failed", error)
}

class LocatedRequestErrorTask(private val sequencer: ApiSequencer, private val error: Throwable, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        sequencer.contentRequestErrorHandler.onError("API request retried with a location failed", error)
}

/** The unread message count of each page state. */
class PageStateMapFlow(private val upstream: Flow<AppState>, private val kind: Int) : Flow<Int?> {
    /**
     * Each page state goes to UnreadCountCollector, which decides which count reaches collector.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) = upstream.collect(UnreadCountCollector(collector))
}

// requestResults: hello reply bodies -> successful replies, published as the last response.
class RequestResultSource(private val sequencer: ApiSequencer, completion: Any?) : suspend (ProducerScope<Any?>) -> Unit {
    /**
     * Sends exactly one value per run, whatever doHelloRequest returns, null included.
     */
    override suspend fun invoke(scope: ProducerScope<Any?>) = scope.send(sequencer.doHelloRequest())
}

class RequestResultEach(private val sequencer: ApiSequencer, completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(body: Any?) {
        // This step only logs. A null body still passes on; RequestResultMapFlow turns it into
        // null, and RequestResultFilterFlow then drops it.
        if (body == null) Log.w(TAG, "The hello request gave no reply")
    }
}

class RequestResultMapFlow(upstream: Flow<*>, private val kind: Int) : MapStep(upstream) {
    /**
     * A body that is not JSON, or JSON without a response, becomes a Failure through fromBody, and
     * the next filter drops it.
     */
    override suspend fun transform(value: Any?): Any? = (value as String?)?.let { ApiResponse.fromBody(it) }
}

class RequestResultFilterFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    /**
     * Failures and nulls never reach lastResponse, so the last successful reply stays published
     * after a failed request.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect { if (it is ApiResponse.Success) collector.emit(it) }
}

class RequestResultAction(private val sequencer: ApiSequencer, completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(response: Any?) {
        // The cast holds because the filter before this step passes only Success values.
        sequencer.lastResponse.value = response as ApiResponse
    }
}

// Page title: the "title" parameter of each page state, starting with the app's name.
class PageTitleSource(private val sequencer: ApiSequencer, completion: Any?) : suspend (ProducerScope<Any?>) -> Unit {
    /**
     * Every page state is forwarded unchanged; PageTitleMapFlow then picks out the title.
     */
    override suspend fun invoke(scope: ProducerScope<Any?>) = sequencer.pageStateChangeKgoBridgeKgoUrl.collect { scope.send(it) }
}

class PageTitleInitial(private val sequencer: ApiSequencer, completion: Any?) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * toString turns the label CharSequence into a String, which PageTitleSelector's cast expects.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emit(sequencer.context.applicationInfo.loadLabel(sequencer.context.packageManager).toString())
}

class PageTitleMapFlow(upstream: Flow<*>, private val sequencer: ApiSequencer) : MapStep(upstream) {
    /**
     * Any value that is not an AppState throws ClassCastException here.
     */
    override suspend fun transform(value: Any?): Any? = (value as AppState).getParam("title")
}

class PageTitleAction(private val sequencer: ApiSequencer, completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(title: Any?) {
        Log.d(TAG, "Page title: $title")
    }
}

class PageTitleSelector(upstream: Flow<*>, private val kind: Int) : MapStep(upstream) {
    /**
     * A non-String value fails at this step; null stays null.
     */
    override suspend fun transform(value: Any?): Any? = value as String?
}

/** Kind 0: a SessionState's logged-in flag; kind 1: a title, or "" when there is none. */
class StateMapFlow(upstream: Flow<*>, private val kind: Int) : MapStep(upstream) {
    /**
     * With kind 1, null becomes "" and "News" stays "News". Any kind other than 0 takes the title
     * branch.
     */
    override suspend fun transform(value: Any?): Any? =
        if (kind == 0) (value as SessionState).loggedIn else (value as String?).orEmpty()
}

// Site registration: each hello reply's registerDevice endpoint is requested.
class SiteRegistrationSource(private val sequencer: ApiSequencer, completion: Any?) : suspend (ProducerScope<Any?>) -> Unit {
    /**
     * Null replies are skipped, and each remaining reply sends its endpoints, which can be null.
     */
    override suspend fun invoke(scope: ProducerScope<Any?>) =
        sequencer.requestResults.filterNotNull().collect { scope.send(endpointsOf(it)) }
}

class SiteRegistrationAction(arity: Int, completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(body: Any?) {
        // The message is logged whatever the reply body holds.
        Log.d(TAG, "Device registered with the site")
    }
}

/** Kind 1: endpoints to the registerDevice reply body; kind 0: a hello reply to the sites path. */
class SequencerMapFlow(upstream: Flow<*>, private val sequencer: ApiSequencer, private val kind: Int) : MapStep(upstream) {
    /**
     * With kind 1, a site with no registerDevice path gives null and no request is made. With kind
     * 0, the hello reply is ignored and the fixed path "sites" is returned.
     */
    override suspend fun transform(value: Any?): Any? = if (kind == 1) {
        (value as ApiEndpoints).registerDevice?.let { sequencer.requestDeduplicated(it, emptyMap()) }
    } else {
        "sites"
    }
}

/** Requests each path; kind 1 parses the reply as the site config (and caches it), kind 0 as sites. */
class SequencerTransformFlow(upstream: Flow<*>, private val sequencer: ApiSequencer, private val kind: Int) : MapStep(upstream) {
    override suspend fun transform(value: Any?): Any? {
        // A null body makes this step emit null; nothing is parsed or cached.
        val body = sequencer.requestDeduplicated(value as String, emptyMap()) as String? ?: return null
        if (kind == 0) return sequencer.parseAndPublish(body, SitesParser.INSTANCE).value
        val config = sequencer.parseAndPublish(body, SiteConfigMapper(sequencer)).value
        // A config is stored only after it parsed, so a failed reply never replaces the cached
        // config.
        if (config != null) sequencer.getAppSettingsValue().store("siteConfigResponseJson", body) { it }
        return config
    }
}

// settings: the site config, first the cached one.
class SettingsSource(private val sequencer: ApiSequencer, completion: Any?) : suspend (ProducerScope<Any?>) -> Unit {
    /**
     * A hello reply whose endpoints lack siteConfig sends nothing.
     */
    override suspend fun invoke(scope: ProducerScope<Any?>) =
        sequencer.requestResults.filterNotNull().collect { reply -> endpointsOf(reply)?.siteConfig?.let { scope.send(it) } }
}

class SettingsInitial(private val sequencer: ApiSequencer, completion: Any?) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * The cached body goes through the same SiteConfigMapper as a fresh reply, but through
     * ApiClient.parse, which publishes nothing. A cached body that no longer parses gives null.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emit(sequencer.cached("siteConfigResponseJson")?.let { sequencer.getApiClient().parse(it, SiteConfigMapper(sequencer)).value })
}

class SettingsAction(private val sequencer: ApiSequencer, completion: Any?) : suspend (Any?) -> Unit {
    /**
     * Hands each config, null included, to SiteConfigLoadedAction case 2.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(config: Any?) = (SiteConfigLoadedAction(2, null) as suspend (Any?) -> Unit).invoke(config)
}

// endpoints: those of the latest hello reply, first the cached one.
class EndpointSource(private val sequencer: ApiSequencer, completion: Any?) : suspend (ProducerScope<Any?>) -> Unit {
    /**
     * Replies are forwarded unchanged, null included; EndpointMapFlow maps each one to endpoints
     * or null.
     */
    override suspend fun invoke(scope: ProducerScope<Any?>) = sequencer.requestResults.collect { scope.send(it) }
}

class EndpointInitial(private val sequencer: ApiSequencer, completion: Any?) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * The cached body is read through fromBody, so a cached error reply or non-JSON text gives
     * null endpoints.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emit(sequencer.cached("helloResponseJson")?.let { endpointsOf(ApiResponse.fromBody(it)) })
}

class EndpointMapFlow(upstream: Flow<*>, private val sequencer: ApiSequencer, private val kind: Int) : MapStep(upstream) {
    override suspend fun transform(value: Any?): Any? = endpointsOf(value)
}

class EndpointAction(private val sequencer: ApiSequencer, completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(endpoints: Any?) {
        Log.d(TAG, "Site endpoints: $endpoints")
    }
}

// sitesState: the sites list, first the cached one; each new one is cached.
class SitesInitial(private val sequencer: ApiSequencer, completion: Any?) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Parsed with the same SitesParser as fresh replies; a cached body that no longer parses gives
     * null.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emit(sequencer.cached("sitesResponseJson")?.let { sequencer.getApiClient().parse(it, SitesParser.INSTANCE).value })
}

class SitesAction(private val sequencer: ApiSequencer, completion: Any?) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(sites: Any?) = (StoreSitesAction(sequencer, null) as suspend (Any?) -> Unit).invoke(sites)
}

// The unregister pair: the previous and current unregisterDevice endpoints as kgourls.
class KgoUrlMapFlow(upstream: Flow<*>, private val kind: Int) : MapStep(upstream) {
    /**
     * A reply without an unregisterDevice path maps to null instead of an AppState.
     */
    override suspend fun transform(value: Any?): Any? = endpointsOf(value)?.unregisterDevice?.let { AppState(it) }
}

class KgoUrlKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as AppState).url
}

class KgoUrlPairCombiner(arity: Int, completion: Any?) :
    suspend (ApiSequencer.UnregisterApiEndpointKgoUrls, Any?) -> ApiSequencer.UnregisterApiEndpointKgoUrls {
    override suspend fun invoke(
        previous: ApiSequencer.UnregisterApiEndpointKgoUrls,
        current: Any?,
    ): ApiSequencer.UnregisterApiEndpointKgoUrls = ApiSequencer.UnregisterApiEndpointKgoUrls(previous.currentKgoUrl, current as AppState)
}

/**
 * Kind 1 sends a locate-site request to the locateSite endpoint; kind 0 reads its reply as a
 * LocateSiteApiResponse and caches it under "locateSiteResponseJson".
 */
class SiteRequestMapFlow(private val kind: Int, upstream: Flow<*>, private val sequencer: ApiSequencer) : MapStep(upstream) {
    override suspend fun transform(value: Any?): Any? {
        if (kind == 1) {
            // Waits for the endpoints of a hello reply (the kept one, else the first answered).
            val path = (sequencer.endpoints.filterNotNull().first() as ApiEndpoints).locateSite ?: return null
            // A request without params is sent with an empty query. When the endpoints name no
            // locateSite path, the step has already returned null and no request is sent.
            return sequencer.requestDeduplicated(path, (value as LocateSiteApiRequest).params ?: emptyMap())
        }
        val body = value as String? ?: return null
        // An error envelope, a non-JSON body or a reply without a response gives null, and nothing
        // is cached.
        val response = (ApiResponse.fromBody(body) as? ApiResponse.Success)?.json?.path("response") ?: return null
        sequencer.getAppSettingsValue().store("locateSiteResponseJson", body) { it }
        // promptData is converted into a plain Map; a null conversion result falls back to an
        // empty map.
        val promptData = ObjectMapper().convertValue(response.path("promptData"), Map::class.java) ?: emptyMap<Any, Any>()
        return LocateSiteApiResponse(JsonUtils.getString("summary", response), promptData)
    }
}

class LoginStateSource(private val sequencer: ApiSequencer, completion: Any?) : suspend (ProducerScope<Any?>) -> Unit {
    /**
     * Each logged-in value is wrapped in a SessionState, which StateMapFlow kind 0 reads back as
     * loggedIn.
     */
    override suspend fun invoke(scope: ProducerScope<Any?>) = sequencer.loggedInState.collect { scope.send(SessionState(it)) }
}

/** Logged in or not; an unknown state counts as logged out. */
class LoginStateMapFlow(upstream: Flow<*>, private val kind: Int) : MapStep(upstream) {
    /**
     * Only true maps to true; false, null and any non-Boolean value map to false.
     */
    override suspend fun transform(value: Any?): Any? = value == true
}
