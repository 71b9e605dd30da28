/*
 * Sends the app's API requests and derives, from their replies, the state flows that the container
 * reads. requestDeduplicated shares one in-flight request per path. It merges the default,
 * location and caller parameters, and when a reply fails with error code 9 it sends the request
 * again once the device location has been awaited. lastResponse starts from the reply kept in
 * preferences and is updated by parseAndPublish. requestResults feeds the menus, sites and kgo-url
 * flows, which each request again or transform what it emits. Properties and init blocks run in
 * declaration order, so the lazies, lastResponse and requestResults must be declared before the
 * blocks that read them.
 */
package app.api

import android.content.Context
import android.location.Location
import app.content.ContentRequestErrorHandler
import app.coroutines.Deferreds
import app.device.DeviceInfo
import app.errors.ApiErrors
import app.util.JsonUtils
import app.init.SettingsFactory
import kotlin.coroutines.Continuation
import app.location.LocationProvider
import app.location.LocationResult
import app.location.LocationStateSource
import app.parsing.ParserFunction
import app.resources.ResourceProvider
import app.session.LoginUrlWithOptionalOverriddenReturnUrl
import app.session.SessionState
import app.site.SiteRequestRepository
import app.state.AppState
import app.wiring.AppComponents
import app.wiring.AppSwitchHandler
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ApiSequencer(
    context: Context,
    coroutineScope: CoroutineScope,
    resourceProvider: ResourceProvider,
    apiRequestRunner: ApiRequestRunner,
    locationProviderForLocateSite: LocationProvider,
    siteRequestRepository: SiteRequestRepository,
    loginUrlWithOptionalOverriddenReturnUrl: MutableStateFlow<LoginUrlWithOptionalOverriddenReturnUrl>,
    newRequests: SharedFlow<ApiRequest>,
    pageStateChangeKgoBridgeKgoUrl: SharedFlow<AppState>,
    appContext: AppComponents.AppEndpoints?,
    contentRequestErrorHandler: ContentRequestErrorHandler,
    appSwitchHandler: AppSwitchHandler?,
    responseListener: AppComponents.ResultCallback?,
    responseSink: AppComponents.Owner?,
) {
    /**
     * The setter copies each assignment into pendingRequests, so observers see every start and
     * clear that requestDeduplicated makes.
     */
    var pendingRequest: PendingRequest? = null
        set(value) { field = value; pendingRequests.value = value }

    /** The request in flight, for the activity's progress state. */
    val pendingRequests = MutableStateFlow<PendingRequest?>(null)
    /**
     * True while pendingRequest is non-null, that is, while a request is in flight.
     */
    val activeRequests: Flow<Boolean> = pendingRequests.map { it != null }
    val requestQueue: Flow<ApiRequest> get() = newRequests
    /**
     * A getter, because requestResults is only assigned in a later init block; an initializer here
     * would read it before that assignment.
     */
    val requestEvents: StateFlow<*> get() = requestResults

    val coroutineScope: CoroutineScope = coroutineScope
    @JvmField val resourceProvider: ResourceProvider = resourceProvider
    val apiRequestRunner: ApiRequestRunner = apiRequestRunner
    val locationProviderForLocateSite: LocationProvider = locationProviderForLocateSite
    val siteRequestRepository: SiteRequestRepository = siteRequestRepository
    val loginUrlWithOptionalOverriddenReturnUrl: Flow<LoginUrlWithOptionalOverriddenReturnUrl> =
        loginUrlWithOptionalOverriddenReturnUrl
    val newRequests: Flow<ApiRequest> = newRequests
    val pageStateChangeKgoBridgeKgoUrl: Flow<AppState> = pageStateChangeKgoBridgeKgoUrl
    val appContext: AppComponents.AppEndpoints? = appContext
    val contentRequestErrorHandler: ContentRequestErrorHandler = contentRequestErrorHandler
    val appSwitchHandler: AppSwitchHandler? = appSwitchHandler
    val resultCallback: AppComponents.ResultCallback? = responseListener
    val resultCallbackOwner: AppComponents.Owner? = responseSink
    /**
     * The application context is kept, not the context passed in.
     */
    val context: Context = context.applicationContext

    /**
     * Built on first use; getApiClient casts the value to ApiClient.
     */
    val lazyApiClient: Lazy<Any?> = lazy(SettingsFactory(this, 1))
    /**
     * Must be declared before the first init block, which reads it through getAppSettingsValue
     * during construction.
     */
    val appSettings: Lazy<Any?> = lazy(SettingsFactory(this, 2))
    /**
     * Merged first in every fetch, so a location or caller parameter with the same key replaces
     * it, because the right-hand map wins in Map plus.
     */
    val defaultHeaders: Map<String, List<String>> = mapOf(
        "_kgourl_capabilities" to listOf("tab_bar", "pageshow", "viewinsettings")
    )
    val locationStateSource: Lazy<Any?> = lazy(LocationStateInitializer(1))
    /**
     * requestDeduplicated and requestWithFreshLocation cast this value to LocationStateSource.
     */
    val locationProvider: Lazy<Any?> = lazy(LocationProviderInitializer(this, 0))

    val lastResponse: MutableStateFlow<ApiResponse?>

    init {
        // The last general API response is restored from preferences.
        val cached = getAppSettingsValue().preferences.get()
            .getString("generalApiResponseKey", null)
        // With no stored string, lastResponse starts at null.
        val cachedResponse: ApiResponse? = if (cached != null) {
            try {
                val node: JsonNode = JsonUtils.parse(cached)
                // A stored reply that fromJson cannot read as a response is read as an error reply
                // instead.
                ApiResponse.fromJson(node) ?: ApiResponse.errorFromJson(node)
            } catch (e: Exception) {
                // A stored string that fails to parse still restores a value: a Failure built from
                // the exception.
                ApiResponse.Failure(ApiErrors.fromThrowable(e))
            }
        } else {
            null
        }
        // Assigned here so that lastResponseFlow below can read lastResponse.value as its starting
        // value.
        lastResponse = MutableStateFlow(cachedResponse)
    }

    /** The site's config status (ConfigStatus), which the tab and app-switch handlers write. */
    @JvmField val responseState: MutableStateFlow<Any?> = MutableStateFlow(null)
    /**
     * The same flow as responseState, exposed read-only.
     */
    @JvmField val configState: StateFlow<Any?> = responseState

    /**
     * Started eagerly, so it follows lastResponse from construction onward.
     */
    val lastResponseFlow: StateFlow<ApiResponse?> =
        lastResponse.stateIn(this.coroutineScope, SharingStarted.Eagerly, lastResponse.value)

    init {
        // Both tasks are launched in coroutineScope while construction is still running.
        coroutineScope.launch(block = ResponsePersistTask(this, null))
        coroutineScope.launch(block = RequestQueueTask(this, null))
    }

    val pageState = PageStateMapFlow(pageStateChangeKgoBridgeKgoUrl, 0)

    @JvmField val loggedInState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Holds null until the first result arrives.
     */
    val requestResults: StateFlow<*>

    init {
        val source = channelFlow(RequestResultSource(this, null))
        val withEach = source.onEach(RequestResultEach(this, null))
        val mapped = RequestResultMapFlow(withEach, 0)
        val filtered = RequestResultFilterFlow(mapped, 0)
        val withAction = filtered.onEach(RequestResultAction(this, null))
        // shareIn replays the last result to late collectors; stateInScope then adds a null start
        // and starts collecting only on the first subscriber.
        requestResults = withAction.shareIn(coroutineScope, SharingStarted.Lazily, 1).stateInScope()
    }

    val pageTitle: PageTitleSelector
    val pageTitleFallback: StateMapFlow

    init {
        val source = channelFlow(PageTitleSource(this, null))
        val initial = flow(PageTitleInitial(this, null))
        val mapped = PageTitleMapFlow(source.filterNotNull(), this).filterNotNull()
        // The initial value and the mapped titles share one state, which is null until either
        // emits.
        val pageTitleState = merge(initial, mapped.onEach(PageTitleAction(this, null))).stateInScope()
        pageTitle = PageTitleSelector(pageTitleState, 0)
        pageTitleFallback = StateMapFlow(pageTitleState, 1)
    }

    val siteRegisteredResult: StateFlow<*>

    init {
        val source = channelFlow(SiteRegistrationSource(this, null)).filterNotNull()
        val mapped = SequencerMapFlow(source, this, 1).filterNotNull()
        // A merge of a single flow emits just that flow's values.
        siteRegisteredResult = merge(mapped.onEach(SiteRegistrationAction(2, null))).stateInScope()
    }

    val settings: StateFlow<*>

    init {
        val source = channelFlow(SettingsSource(this, null))
        val initial = flow(SettingsInitial(this, null))
        val mapped = SequencerTransformFlow(source.filterNotNull(), this, 1).filterNotNull()
        // Started eagerly, unlike the lazily shared title and endpoint states.
        settings = merge(initial, mapped.onEach(SettingsAction(this, null)))
            .stateInScope(SharingStarted.Eagerly)
    }

    /**
     * The menus reply (MenusResponse), first the one kept under "menusResponseJson"; after each
     * hello reply its menus endpoint is asked, as the site config's is, and a valid reply kept.
     */
    val menus: StateFlow<MenusResponse?>

    init {
        // Emits the stored menus reply parsed without touching lastResponse, or null when nothing
        // is stored.
        val kept = flow { emit(cached("menusResponseJson")?.let { getApiClient().parse(it, MenusParser).value as MenusResponse? }) }
        // Each non-null result whose endpoints name a menus path triggers a request for that path
        // with no extra parameters.
        val bodies = requestResults.filterNotNull().map { reply -> endpointsOf(reply)?.menus?.let { requestDeduplicated(it, emptyMap()) as String? } }
        // parseAndPublish updates lastResponse. A body is stored only when it parses to a
        // MenusResponse; otherwise it is dropped.
        val replies = bodies.filterNotNull().map { body ->
            (parseAndPublish(body, MenusParser).value as MenusResponse?)?.also { getAppSettingsValue().store("menusResponseJson", body) { it } }
        }
        // The stored value comes first and each valid reply replaces it; collection starts at
        // construction.
        menus = merge(kept, replies.filterNotNull()).stateInScope(SharingStarted.Eagerly)
    }

    val endpoints: StateFlow<*>

    init {
        val source = channelFlow(EndpointSource(this, null))
        val initial = flow(EndpointInitial(this, null))
        val mapped = EndpointMapFlow(source.filterNotNull(), this, 0).filterNotNull()
        endpoints = merge(initial, mapped.onEach(EndpointAction(this, null))).stateInScope()
    }

    val sitesState: StateFlow<*>

    init {
        // Derived from requestResults, so the sites state only changes after request results
        // arrive.
        val resultMapped = SequencerMapFlow(requestResults.filterNotNull(), this, 0)
        val initial = flow(SitesInitial(this, null))
        val transformed = SequencerTransformFlow(resultMapped.filterNotNull(), this, 0).filterNotNull()
        sitesState = merge(initial, transformed.onEach(SitesAction(this, null)))
            .stateInScope(SharingStarted.Eagerly)
    }

    val unregisterApiEndpointKgoUrls: StateFlow<*>

    init {
        val kgoUrls = KgoUrlMapFlow(requestResults.filterNotNull(), 0).filterNotNull()
        // Consecutive urls with the same key pass through only once.
        val distinctKgoUrls = kgoUrls.distinctUntilChangedBy(KgoUrlKeySelector(1))
        // scan emits the empty pair first and then the result of each combination. stateIn starts
        // from that same empty pair, so the state is never null.
        unregisterApiEndpointKgoUrls = distinctKgoUrls.scan(
            UnregisterApiEndpointKgoUrls(null, null),
            KgoUrlPairCombiner(3, null),
        ).stateIn(coroutineScope, SharingStarted.Eagerly, UnregisterApiEndpointKgoUrls(null, null))
    }

    init {
        // Consecutive equal requests are processed once.
        val siteRequests = siteRequestRepository.requests.filterNotNull().distinctUntilChanged()
        val mapped = SiteRequestMapFlow(0, SiteRequestMapFlow(1, siteRequests, this), this)
        // Started eagerly only for its side effects; the resulting state is not kept.
        mapped.filterNotNull().stateInScope(SharingStarted.Eagerly)
    }

    // Read by the container's presenters, tab switcher and providers: the site the app is on (the
    // first of the sites reply), the site config's navigation, the latest page state the pages
    // send, and whether a request is in flight.
    @JvmField val siteState: StateFlow<Any?> = sitesState
        .map { (it as SitesResponse?)?.sites?.firstOrNull()?.let { site -> SiteState(SiteState.Site(site)) } }
        .stateInScope(SharingStarted.Eagerly)
    /**
     * The same flow as settings.
     */
    @JvmField val navigationState: StateFlow<Any?> = settings
    /**
     * Null until the first page state arrives, then the latest one.
     */
    @JvmField val navigationEvents: StateFlow<Any?> = pageStateChangeKgoBridgeKgoUrl.stateInScope(SharingStarted.Eagerly)
    /**
     * Null until activeRequests first emits, then true while a request is in flight.
     */
    @JvmField val refreshState: StateFlow<Any?> = activeRequests.stateInScope(SharingStarted.Eagerly)

    /**
     * Starts at SessionState.Initial; collection begins with the first subscriber.
     */
    val loginState: StateFlow<*> = channelFlow(LoginStateSource(this, null))
        .stateIn(coroutineScope, SharingStarted.Lazily, SessionState.Initial)

    val loginStatus: StateFlow<*> = LoginStateMapFlow(StateMapFlow(loginState, 0), 0).stateInScope()

    /**
     * Sends a request for [path]; a caller asking for the path already in flight
     * awaits that request's result instead of sending another.
     */
    suspend fun requestDeduplicated(path: String, queryParams: Map<String, List<String>>): Any? {
        var pending = pendingRequest
        // Only a request for the same path is shared. For example, a call for "menus" while
        // "hello" is in flight sends its own request and takes over pendingRequest.
        if (pending != null && pending.path != path) {
            pending = null
        }
        // A caller that found a matching request skips this block and only awaits.
        if (pending == null) try {
            val deferred = Deferreds.create()
            pending = PendingRequest(path, deferred)
            pendingRequest = pending
            // The current location, without waiting; when there is none, no lat/lon parameters are
            // sent.
            val location = (locationProvider.value as LocationStateSource).currentLocation()
            val locationParams = if (location != null) locationParams(location) else null
            val body: String? = try {
                val response = getApiClient().fetch(
                    path,
                    defaultHeaders + (locationParams ?: emptyMap()) + queryParams,
                )
                if (response != null) {
                    // The page-hash headers go to the container through the result callback.
                    resultCallback?.invoke(response.headers)
                    // The first X-Kurogo-Device value, if present, replaces the global device id.
                    val deviceId = response.headers?.get("X-Kurogo-Device")?.firstOrNull()
                    if (deviceId != null) {
                        DeviceInfo.deviceId = deviceId
                    }
                    response.body
                } else {
                    null
                }
            } catch (e: Throwable) {
                // The error is handed to a separate coroutine; the caller sees a null body.
                coroutineScope.launch(block = RequestErrorTask(this, e, null))
                null
            }
            if (body == null) {
                deferred.complete(null)
            } else {
                // A success, or a failure with any code other than 9, answers the waiters with the
                // raw body.
                val parsed = getApiClient().parse(body, ParserFunction(2)).response
                if (parsed !is ApiResponse.Failure || parsed.error.code != 9) {
                    deferred.complete(body)
                } else {
                    // Error code 9 is retried once the device location has been awaited.
                    deferred.complete(requestWithFreshLocation(path, queryParams))
                }
            }
        } finally {
            // A request cancelled or failed on the way answers its waiters with null, as a failed
            // fetch does.
            pending?.deferred?.complete(null)
            // Cleared only while this call's entry is still current; an entry a newer request put
            // in place stays.
            if (pendingRequest === pending) pendingRequest = null
        }
        // A deduplicated caller awaits the deferred that another caller completes.
        return pending.deferred.await()
    }

    /**
     * Parses with the given parser and publishes the response to lastResponse, which
     * lastResponseFlow follows.
     */
    fun parseAndPublish(json: String, parser: (Any?) -> Any?): ParseResult {
        val result = getApiClient().parse(json, parser)
        lastResponse.value = result.response
        return result
    }

    /**
     * Drops null entries but keeps their keys: {"a": ["x", null], "b": [null]} becomes {"a":
     * ["x"], "b": []}.
     */
    fun stripNullValues(map: Map<String, List<String?>>): Map<String, List<String>> =
        map.mapValues { it.value.filterNotNull() }

    fun locationParams(result: LocationResult): Map<String, List<String>> {
        // An Available result at 51.5, -0.1 gives "_kgourl_lat" to ["51.5"] and "_kgourl_lon" to
        // ["-0.1"].
        val latLong = if (result is LocationResult.Available) {
            val location: Location = result.location
            LatLong(location.latitude.toString(), location.longitude.toString())
        } else {
            // Placeholder used when the result carries no location.
            LatLong("@", "@")
        }
        return mapOf(
            "_kgourl_lat" to listOf(latLong.latitude),
            "_kgourl_lon" to listOf(latLong.longitude),
        )
    }

    /**
     * Defaults to starting with the first subscriber; the start value is null, hence
     * StateFlow<T?>.
     */
    private fun <T> Flow<T>.stateInScope(started: SharingStarted = SharingStarted.Lazily): StateFlow<T?> =
        stateIn(coroutineScope, started, null)

    /**
     * Suspends until a location is available, then fetches once with the same header handling. It
     * does not check for code 9 again, so a request is retried at most once.
     */
    suspend fun requestWithFreshLocation(path: String, queryParams: Map<String, List<String>>): String? {
        val location = (locationProvider.value as LocationStateSource).awaitLocation()
        val locationParams = locationParams(location)
        return try {
            val response = getApiClient().fetch(path, defaultHeaders + locationParams + queryParams)
            if (response != null) {
                resultCallback?.invoke(response.headers)
                val deviceId = response.headers?.get("X-Kurogo-Device")?.firstOrNull()
                if (deviceId != null) {
                    DeviceInfo.deviceId = deviceId
                }
                response.body
            } else {
                null
            }
        } catch (e: Throwable) {
            // Errors go to their own task, and the result is null.
            coroutineScope.launch(block = LocatedRequestErrorTask(this, e, null))
            null
        }
    }

    /** Sends the hello request; its reply is kept under "helloResponseJson". */
    suspend fun doHelloRequest(): Any? = suspendCoroutineUninterceptedOrReturn { runHelloRequest(this, null, null, it) }

    fun getApiClient(): ApiClient = lazyApiClient.value as ApiClient

    fun getAppSettingsValue(): AppSettings = appSettings.value as AppSettings

    /**
     * Coordinates are kept as strings so they can go straight into the parameter lists.
     */
    data class LatLong(val latitude: String, val longitude: String)

    data class UnregisterApiEndpointKgoUrls(val previousKgoUrl: AppState?, val currentKgoUrl: AppState?)

    companion object {
        /**
         * The hello request as a state machine whose saved state is a DoHelloRequestContinuation:
         * label 0 sends the request, label 1 (on resumption) stores the reply and returns it.
         */
        @JvmStatic
        fun runHelloRequest(
            sequencer: ApiSequencer,
            path: String?,
            queryParams: Map<String, List<String>>?,
            continuation: Continuation<Any?>,
        ): Any? {
            // A set sign bit marks a resumption of this same continuation; the bit is cleared
            // before the saved label is read.
            val state = if (continuation is DoHelloRequestContinuation && (continuation.resumeState and Int.MIN_VALUE) != 0) {
                continuation.resumeState = continuation.resumeState and Int.MAX_VALUE
                continuation
            } else {
                DoHelloRequestContinuation(sequencer, continuation)
            }
            // The label moves to 1 before the request starts, so a later resumption skips the
            // request.
            if (state.resumeState == 0) {
                state.resumeState = 1
                val result = suspend { sequencer.requestDeduplicated(path ?: "hello", queryParams ?: emptyMap()) }
                    .startCoroutineUninterceptedOrReturn(state)
                // On suspension the marker is returned; the result arrives when state is resumed.
                if (result === COROUTINE_SUSPENDED) return result
                state.result = result
            }
            // A failed resumption (only cancellation: requestDeduplicated catches the rest) gives null.
            val body = state.result as? String
            // Only a String body is stored; a null reply leaves the stored copy unchanged.
            if (body != null) sequencer.getAppSettingsValue().store("helloResponseJson", body) { it }
            return body
        }
    }
}
