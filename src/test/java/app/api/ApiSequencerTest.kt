/*
 * Tests ApiSequencer against a real HTTP server on a free loopback port. The server's base URL is
 * put in the "app.serverUrl" system property before each test and removed after it. The handler
 * records every request in hits and passes each route the zero-based count of earlier hits on the
 * same path, so a route can answer its first and later calls differently. sequencer() builds each
 * sequencer around the shared scope, error handler and page-state stream. Tests that make their
 * own requests first wait for the start-up hello to be reported and the pending request to clear.
 * await and eventually give up after five seconds, so a stuck stream fails the test instead of
 * hanging it.
 */
package app.api

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Location
import app.content.ContentRequestErrorHandler
import app.content.model.ContentItem
import app.content.render.ContentRenderer
import app.device.DeviceInfo
import app.errors.ApiException
import app.location.LocationProvider
import app.parsing.ParserFunction
import app.resources.ResourceProvider
import app.session.LoginUrlWithOptionalOverriddenReturnUrl
import app.site.SiteRequestRepository
import app.state.AppState
import app.util.JsonUtils
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URI
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** The sequencer against a loopback site server that answers each path from [routes]. */
@RunWith(RobolectricTestRunner::class)
class ApiSequencerTest {
    /**
     * A canned answer for one route: the HTTP status, the body (sent as UTF-8 bytes by the
     * handler) and any extra response headers.
     */
    private class Reply(val status: Int, val body: String, val headers: Map<String, String> = emptyMap())

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Request URIs in arrival order. The server's cached pool can handle requests on several
     * threads, so the list is synchronized. The handler also locks it so that adding a hit and
     * counting its path happen as one step.
     */
    private val hits = Collections.synchronizedList(mutableListOf<URI>())
    /**
     * Keyed by path without the leading slash, for example "near" for "/near". A path with no
     * entry gets a 404 with an empty body.
     */
    private val routes = ConcurrentHashMap<String, (Int) -> Reply>()
    // The streams run here, off the main looper; its queued runnables are the application's own
    // container, left unrun so that it sends nothing to this server.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The sequencer reports failures here, and tests read its errors stream. A report can mean the
     * hello finished, or it can carry a failed request's message.
     */
    private val errors = ContentRequestErrorHandler()
    /**
     * Replay of one means a state emitted before the sequencer starts collecting still reaches it.
     */
    private val pageStates = MutableSharedFlow<AppState>(replay = 1)
    private lateinit var server: HttpServer

    /**
     * getColor returns the id it is given, so a theme colour taken from a resource id equals that
     * id. The site-config assertions therefore compare colours with raw ids.
     */
    private val resources = object : ResourceProvider {
        override fun getColor(id: Int) = id
        override fun getDimension(id: Int) = 8
        override fun getNavMenuBackground() = ColorDrawable(0)
    }

    /**
     * Hello reply whose endpoints point at the siteconfig and register routes below. The
     * unregister endpoint is a kgo URL whose site parameter is "a".
     */
    private val hello = """{"command":"hello","version":1,"response":{"endpoints":{"siteConfig":"siteconfig",
        "registerDevice":"register","unregisterDevice":"kgo://unregister?site=a"}}}"""

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // property is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // With a cached pool, a route that blocks, such as the gated page route, does not hold up
        // requests to other paths.
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            // The hit is added first and its path counted afterwards, so the index is the count
            // minus one. The first /near gets 0 and the second gets 1. Holding the lock keeps two
            // concurrent hits on one path from getting the same index.
            val n = synchronized(hits) { hits.add(uri); hits.count { it.path == uri.path } - 1 }
            // trimStart turns "/page" into "page" so it matches the route keys.
            val reply = routes[uri.path.trimStart('/')]?.invoke(n) ?: Reply(404, "")
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            val bytes = reply.body.toByteArray()
            // For an empty body the length is 0, which the JDK server treats as a chunked response
            // that then ends with no bytes.
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Set before any test builds a sequencer, and cleared in stopServer so no later test is
        // sent to a closed port.
        System.setProperty("app.serverUrl", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        // The scope is cancelled before the server stops so sequencer coroutines stop first.
        // stop(0) does not wait for open exchanges.
        scope.cancel()
        server.stop(0)
        System.clearProperty("app.serverUrl")
    }

    /**
     * Each call makes a new repository, shared by the request runner and the sequencer. The
     * location provider can be swapped for one that controls when a location arrives.
     */
    private fun sequencer(location: LocationProvider = LocationProvider(context)): ApiSequencer {
        val repository = SiteRequestRepository()
        return ApiSequencer(
            context, scope, resources, ApiRequestRunner(repository), location, repository,
            MutableStateFlow(LoginUrlWithOptionalOverriddenReturnUrl("login", null)), MutableSharedFlow(), pageStates,
            null, errors, null, null, null,
        )
    }

    /**
     * Returns the first value matching the predicate, including a state flow's current value.
     * After five seconds it throws a timeout, which fails the test.
     */
    private fun <T> await(flow: Flow<T>, predicate: (T) -> Boolean): T =
        runBlocking { withTimeout(5000) { flow.first(predicate) } }

    /**
     * Polls every 20 ms and fails the assertion once five seconds have passed without the check
     * holding.
     */
    private fun eventually(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * The preferences file whose keys the tests read to check what the sequencer stored or
     * restored.
     */
    private fun preferences() = context.getSharedPreferences("apiResponses", Context.MODE_PRIVATE)

    @Test
    fun fetchSendsParametersSharesTheRequestInFlightAndStoresTheDeviceId() {
        // Holds the page reply until both callers have been started, so the second call finds the
        // first request still open.
        val gate = CountDownLatch(1)
        routes["page"] = { gate.await(); Reply(200, "{\"command\":\"page\",\"response\":{}}", mapOf("x-kurogo-device" to "dev-1")) }
        val s = sequencer()
        // The start's hello request (unanswered here) is over before the shared request begins.
        await(errors.errors) { it != null }
        await(s.pendingRequests) { it == null }
        val results = runBlocking {
            val first = async(Dispatchers.IO) { s.requestDeduplicated("page", mapOf("_kgourl_capabilities" to listOf("mine"), "q" to listOf("1"))) }
            // The second call starts only once the page request shows as pending. Started earlier,
            // it could begin a request of its own.
            withTimeout(5000) { s.pendingRequests.first { it?.path == "page" } }
            val second = async(Dispatchers.IO) { s.requestDeduplicated("page", emptyMap()) }
            gate.countDown()
            listOf(first.await(), second.await())
        }
        val pageHits = hits.filter { it.path == "/page" }
        assertEquals(1, pageHits.size)
        // Only one page hit reaches the server, and it carries the first call's parameters in the
        // order given.
        assertEquals("_kgourl_capabilities=mine&q=1", pageHits[0].query)
        assertEquals("{\"command\":\"page\",\"response\":{}}", results[0])
        // Both callers get the same string instance, not two reads of the body.
        assertSame(results[0], results[1])
        // The device id comes from the response header of the shared request.
        assertEquals("dev-1", DeviceInfo.deviceId)
        assertNull(s.pendingRequest)
    }

    @Test
    fun errorCode9IsRetriedOnceAfterALocationIsAwaited() {
        // Without a location permission the awaited location is the placeholder.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // The first hit answers with error code 9 and later hits answer "near-n". "near-1"
        // therefore proves the result came from exactly one retry.
        routes["near"] = { n -> if (n == 0) Reply(200, "{\"error\":{\"code\":9,\"message\":\"location\"}}") else Reply(200, "near-$n") }
        val body = runBlocking { sequencer().requestDeduplicated("near", emptyMap()) }
        assertEquals("near-1", body)
        val nearHits = hits.filter { it.path == "/near" }
        assertEquals(2, nearHits.size)
        // The first request carries no location parameters. The retry adds _kgourl_lat and
        // _kgourl_lon with the placeholder values.
        assertFalse(nearHits[0].query.contains("_kgourl_lat"))
        assertTrue(nearHits[1].query.contains("_kgourl_lat=@&_kgourl_lon=@"))
    }

    @Test
    fun aRetryCancelledWhileAwaitingALocationAnswersItsWaitersAndFreesThePath() {
        routes["near"] = { n -> if (n == 0) Reply(200, "{\"error\":{\"code\":9,\"message\":\"location\"}}") else Reply(200, "near-$n") }
        // Completed once the retry reaches awaitLocation, which then suspends until it is
        // cancelled.
        val awaiting = CompletableDeferred<Unit>()
        // A device with no location fix yet: the retry waits for one.
        val s = sequencer(object : LocationProvider(context) {
            override fun lastKnownLocation(): Location? = null
            override suspend fun awaitLocation(): Location? { awaiting.complete(Unit); awaitCancellation() }
        })
        await(errors.errors) { it != null }
        await(s.pendingRequests) { it == null }
        runBlocking {
            // Started in the test scope, not in runBlocking, so cancelling it leaves the enclosing
            // block running.
            val first = scope.async { s.requestDeduplicated("near", emptyMap()) }
            withTimeout(5000) { awaiting.await() }
            // UNDISPATCHED runs the call up to its first suspension right here, so it joins the
            // in-flight request before the first call is cancelled.
            val waiter = scope.async(start = CoroutineStart.UNDISPATCHED) { s.requestDeduplicated("near", emptyMap()) }
            first.cancel()
            assertNull(withTimeout(5000) { waiter.await() })
            withTimeout(5000) { s.pendingRequests.first { it == null } }
            // The path is free again. The server has seen one earlier /near hit, so this fresh
            // request gets index 1 and "near-1", which shows the cancelled retry never sent its
            // request.
            assertEquals("near-1", withTimeout(5000) { s.requestDeduplicated("near", emptyMap()) })
        }
    }

    @Test
    fun aFailedRequestResolvesToNullAndIsReported() {
        routes["broken"] = { Reply(500, "down") }
        val s = sequencer()
        // The start's unanswered hello is reported first, so it cannot replace this report.
        await(errors.errors) { it != null }
        assertNull(runBlocking { s.requestDeduplicated("broken", emptyMap()) })
        // The report for the failed path includes the HTTP status in its message.
        assertTrue(await(errors.errors) { it?.message?.contains("broken") == true }!!.message!!.contains("500"))
    }

    @Test
    fun parsedResponsesArePublishedPersistedAndRestored() {
        // Stored JSON that cannot be parsed, which a new sequencer restores as a Failure.
        preferences().edit().putString("generalApiResponseKey", "{not json").commit()
        assertTrue(sequencer().lastResponse.value is ApiResponse.Failure)
        // That sequencer stores its Failure once; it must not land after the value stored below.
        eventually { preferences().getString("generalApiResponseKey", null) != "{not json" }

        val s = sequencer()
        // The parsed result's response is published as lastResponse and stored in preferences off
        // the calling thread, hence the eventually below.
        val result = s.parseAndPublish("{\"command\":\"x\",\"response\":{\"a\":1}}", ParserFunction(2))
        assertSame(result.response, s.lastResponse.value)
        eventually { preferences().getString("generalApiResponseKey", null)?.contains("\"a\":1") == true }
        // A third sequencer restores the stored Success at construction.
        val restored = sequencer().lastResponse.value as ApiResponse.Success
        assertEquals(1, restored.json.path("response").path("a").asInt())
    }

    @Test
    fun helloRequestResumesKeepsItsReplyAndFeedsTheStreams() {
        routes["hello"] = { Reply(200, hello) }
        routes["siteconfig"] = { Reply(200, "{\"command\":\"siteconfig\",\"version\":1,\"response\":{\"navigationGroupLinks\":[]}}") }
        routes["register"] = { Reply(200, "registered") }
        val s = sequencer()
        // The raw hello body is both returned and stored under helloResponseJson.
        assertEquals(hello, runBlocking { s.doHelloRequest() })
        assertEquals(hello, preferences().getString("helloResponseJson", null))

        val endpoints = await(s.endpoints) { it != null } as ApiEndpoints
        assertEquals("siteconfig", endpoints.siteConfig)
        // The site config is fetched from the siteconfig endpoint named in hello. With no theme
        // given, the navbar background is the default resource id passed through the stub.
        val config = await(s.settings) { it is SiteConfigResponse } as SiteConfigResponse
        assertEquals(2131099719, config.theme.navbar.background)
        assertEquals("registered", await(s.siteRegisteredResult) { it != null })
        // Waits until a current unregister URL is set, then reads its site parameter.
        val pair = await(s.unregisterApiEndpointKgoUrls) { (it as ApiSequencer.UnregisterApiEndpointKgoUrls).currentKgoUrl != null }
        assertEquals("a", (pair as ApiSequencer.UnregisterApiEndpointKgoUrls).currentKgoUrl!!.getParam("site"))
    }

    @Test
    fun siteConfigTakesThemeKeysOrTheDefaults() {
        val mapper = SiteConfigMapper(sequencer())
        val themed = mapper.invoke("""{"command":"siteconfig","response":{"theme":{"navbar_background_color":"#112233",
            "nonfocal_background_color":"445566"},"navbarImage":"logo.png","showTestTargetIndicator":true,
            "navigationGroupLinks":[{"group":"main","url":"kgo://home"}]}}""") as SiteConfigResponse
        // "#112233" becomes the opaque colour 0xFF112233, and the toolbar takes the same value.
        assertEquals(0xFF112233.toInt(), themed.theme.navbar.background)
        assertEquals(0xFF112233.toInt(), themed.theme.toolbar.background)
        // "445566" is parsed without a leading "#" and becomes the tab bar colour.
        assertEquals(0xFF445566.toInt(), themed.theme.tabBar.background)
        // The navbar text has no theme key here, so it falls back to its default resource id.
        assertEquals(2131099726, themed.theme.navbar.text)
        assertEquals(mapOf("main" to "kgo://home"), themed.navigationGroupLinks)
        assertEquals("logo.png", themed.navbarImage)
        assertTrue(themed.showTestTargetIndicator)
        // The key is absent, so the flag is false.
        assertFalse(themed.siteHomeHasNavigationBar)

        // With no theme at all, the base font size defaults to 16 and the navbar icon style stays
        // null.
        val plain = mapper.invoke("{\"command\":\"siteconfig\",\"response\":{\"navigationGroupLinks\":[]}}") as SiteConfigResponse
        assertEquals(2131099719, plain.theme.navbar.background)
        assertEquals(16, plain.theme.baseFontSize)
        assertNull(plain.theme.navbar.iconStyle)
    }

    @Test
    fun sitesAreParsedWithTheirGroupsAndCached() {
        val s = sequencer()
        // Each site's group ids are resolved into SiteGroup objects: "g1" becomes SiteGroup("g1",
        // "One"). Group "g2" has no title and no site uses it.
        val sites = SitesParser.INSTANCE.invoke("""{"command":"sites","response":{"sitegroups":[{"id":"g1","title":"One"},{"id":"g2"}],
            "sites":{"a":{"title":"A","url":"https://a","groups":["g1"]}}}}""") as SitesResponse
        assertEquals(listOf(Site("a", "A", "https://a", listOf(SiteGroup("g1", "One")))), sites.sites)
        // Both groups are kept, whether or not a site refers to them.
        assertEquals(2, sites.siteGroups.size)
        // A reply without a sites object yields an empty list, not a failure.
        val empty = SitesParser.INSTANCE.invoke("{\"command\":\"sites\",\"response\":{\"sitegroups\":[]}}") as SitesResponse
        assertTrue(empty.sites.isEmpty())

        @Suppress("UNCHECKED_CAST")
        runBlocking { (StoreSitesAction(s, null) as suspend (Any?) -> Unit).invoke(sites) }
        // The stored JSON parses back to a response equal to the one stored.
        assertEquals(sites, SitesParser.INSTANCE.invoke(preferences().getString("sitesResponseJson", null)!!))
    }

    @Test
    fun validateRejectsAnotherTypeVersionOrAnError() {
        // Returns null when validation passes, or the error carried by the ApiException it throws.
        fun error(body: String) = try {
            ApiResponse.validate(JsonUtils.parse(body), "sites"); null
        } catch (e: ApiException) {
            e.error
        }
        // A matching command at version 1 passes.
        assertNull(error("{\"command\":\"sites\",\"version\":1,\"response\":{}}"))
        assertTrue(error("{\"command\":\"siteconfig\",\"response\":{}}")!!.message!!.contains("siteconfig"))
        // Version 2 is rejected, and the error title mentions the version.
        assertTrue(error("{\"command\":\"sites\",\"version\":2,\"response\":{}}")!!.title!!.contains("version"))
        // A body with an error object yields that object's code.
        assertEquals(7, error("{\"error\":{\"code\":7,\"message\":\"no\"}}")!!.code)
        // Through the client, a rejected body becomes a Failure the caller can show.
        val parsed = sequencer().getApiClient().parse("{\"command\":\"hello\",\"response\":{}}", SitesParser.INSTANCE)
        assertTrue(parsed.response is ApiResponse.Failure)
        assertNull(parsed.value)
    }

    @Test
    fun loginRepliesAreClassified() {
        val logout = LoginApiResponse(LoginApiResponseType.LOGOUT)
        val flagged = LoginApiResponse(LoginApiResponseType.LOGIN, flag = true)
        val plain = LoginApiResponse(LoginApiResponseType.LOGIN)
        // Each classifier is true for exactly one of the three replies: a logout, a login with the
        // flag set, and a login without it.
        assertEquals(listOf(true, false, false), listOf(logout, flagged, plain).map { LoginApiResponses.isLogout(it) })
        assertEquals(listOf(false, true, false), listOf(logout, flagged, plain).map { LoginApiResponses.isLoginWithFlag(it) })
        assertEquals(listOf(false, false, true), listOf(logout, flagged, plain).map { LoginApiResponses.isLoginWithoutFlag(it) })
    }

    @Test
    fun lambdaDispatchWritesAMenuLinkAndRendersAnItem() {
        val node = JsonNodeFactory.instance.objectNode()
        // Kind 0 writes the menu link's fields into the JSON node.
        TargetFunction(MenuLink("id", "T", null, "kgo://x", "i.png", "Icon"), 0).invoke(node)
        assertEquals("kgo://x", node.path("url").asText())
        assertEquals("Icon", node.path("imageAlt").asText())
        // A null subtitle is written as an explicit JSON null, since get finds the field.
        assertTrue(node.get("subtitle").isNull)
        // Kind 2 renders the item's title as an h1 ahead of its HTML body.
        assertEquals("<h1>T</h1><p>b</p>", TargetFunction(ContentRenderer(), 2).invoke(ContentItem("T", "<p>b</p>")))
    }

    @Test
    fun pageStateAndLoginStreamsCarryTheirSources() {
        val s = sequencer()
        // The app's name comes first; a page state already there could be overtaken by it.
        await(s.pageTitle) { it != null }
        // The page URL carries the title and the unread message count. pageTitle reads the first
        // and pageState reads the second.
        runBlocking { pageStates.emit(AppState("kgo://page?title=Home&unreadMessageCountState=3")) }
        assertEquals("Home", await(s.pageTitle) { it == "Home" })
        assertEquals(3, await(s.pageState) { true })
        // Setting loggedInState is what drives loginStatus.
        s.loggedInState.value = true
        assertEquals(true, await(s.loginStatus) { it == true })
    }
}
