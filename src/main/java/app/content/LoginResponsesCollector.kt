/*
 * Turns a login API response into an analytics result for the workflow's handler, then runs its
 * side effects. SUCCESS and VOTED each build their LoginResult from the response's return URL, an
 * internal or external state taken from parsing the request's login URL, and the current settings;
 * any other type, or a null response, reports nothing. Every non-null response then goes through
 * loginSideEffects, which suspends until they finish. The top-level factory adapts this to a
 * lambda over (request, session) pairs.
 */
package app.content

import app.analytics.LoginResult
import app.api.LoginApiResponse
import app.api.LoginApiResponseType
import app.session.LoginUrlWithOptionalOverriddenReturnUrl

internal class LoginResponsesCollector(
    private val workflow: LoginWorkflow,
) {
    suspend operator fun invoke(request: LoginUrlWithOptionalOverriddenReturnUrl, session: LoginApiResponse?) {
        val parseUrl = workflow.parseUrl
        val settings = workflow.settingsProvider
        val loginUrl = request.loginUrl
        when (session?.type) {
            LoginApiResponseType.SUCCESS -> {
                val returnUrl = session?.returnUrl ?: ""
                // Only a parsed URL marked external gives "external"; a URL that parses to null
                // counts as internal.
                val stateType = if (parseUrl(loginUrl)?.isExternal == true) {
                    "external"
                } else {
                    "internal"
                }
                // The flag is true only when enabled is exactly true, so null counts as false.
                workflow.handler.handle(
                    LoginResult.Success(
                        returnUrl = returnUrl,
                        stateType = stateType,
                        settings = settings.get(),
                    ),
                    settings.get().enabled == true,
                )
            }

            LoginApiResponseType.VOTED -> {
                val returnUrl = session?.returnUrl ?: ""
                val stateType = if (parseUrl(loginUrl)?.isExternal == true) {
                    "external"
                } else {
                    "internal"
                }
                workflow.handler.handle(
                    LoginResult.Voted(
                        returnUrl = returnUrl,
                        stateType = stateType,
                        settings = settings.get(),
                    ),
                    settings.get().enabled == true,
                )
            }

            else -> Unit
        }
        if (session != null) {
            loginSideEffects(session, workflow)
        }
    }
}

/** The onEach step that runs the collector on each (request, session) pair; `completion` is the call site's unused continuation slot. */
internal fun LoginResponsesCollector(
    workflow: LoginWorkflow,
    completion: Any?,
): suspend (Pair<LoginUrlWithOptionalOverriddenReturnUrl, LoginApiResponse?>) -> Unit = { (request, session) ->
    LoginResponsesCollector(workflow)(request, session)
}
