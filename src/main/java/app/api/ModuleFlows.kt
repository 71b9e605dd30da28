package app.api

import app.flow.requestCount
import app.session.LoginUrlWithOptionalOverriddenReturnUrl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// The API-side mapping steps of ModuleActivity's content pipeline. The kind argument is the
// call site's step number; each step has one mapping.

/** The URL login requests return to (the overriding return URL, else the login URL), when it changes. */
fun ApiFlowMapper(requests: Flow<*>, kind: Int): Flow<String> =
    requests.map { (it as LoginUrlWithOptionalOverriddenReturnUrl).let { request -> request.overriddenReturnUrl ?: request.loginUrl } }
        .distinctUntilChanged()

/** The login response of each answered request. */
fun ApiResultFlow(responses: Flow<Pair<LoginUrlWithOptionalOverriddenReturnUrl, LoginApiResponse?>>, kind: Int): Flow<LoginApiResponse> =
    responses.map { it.second!! }

/** The type of each handled login response. */
fun ApiEventFlow(events: Flow<LoginApiResponse>, kind: Int): Flow<LoginApiResponseType> =
    events.map { it.type }

/** The number of pending requests. */
fun ApiCountFlow(pendingRequests: Flow<*>, kind: Int): Flow<Int> =
    pendingRequests.map { requestCount(it) }

/** The content items as a list: a collection's elements, else the one item, or none. */
fun ApiItemFlow(items: Flow<*>, kind: Int): Flow<List<*>> =
    items.map { (it as? Collection<*>)?.toList() ?: listOfNotNull(it) }
