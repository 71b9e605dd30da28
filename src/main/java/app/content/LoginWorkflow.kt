package app.content

import app.analytics.AnalyticsSettings
import app.analytics.LoginAnalytics
import app.api.LoginApiResponse
import app.session.LoginUrlWithOptionalOverriddenReturnUrl
import app.url.KgoUrl
import java.util.function.Supplier
import kotlinx.coroutines.flow.MutableSharedFlow

/** Resets the stored session when a login response asks for it. */
fun interface SessionStore {
    fun reset()
}

/**
 * The module's login workflow: the login responses (each with the login URL it answers) and the
 * events of handled responses, with what reporting and the side effects need.
 */
class LoginWorkflow(
    val parseUrl: (String) -> KgoUrl?,
    val settingsProvider: Supplier<AnalyticsSettings>,
    val handler: LoginAnalytics,
    val sessionStore: SessionStore,
) {
    /** The latest response is replayed to the steps that subscribe once its return URL is known. */
    val responses = MutableSharedFlow<Pair<LoginUrlWithOptionalOverriddenReturnUrl, LoginApiResponse?>>(replay = 1, extraBufferCapacity = 16)
    val events = MutableSharedFlow<LoginApiResponse>(extraBufferCapacity = 16)
    /** The pages that handled responses return to. */
    val returnPages = MutableSharedFlow<KgoUrl>(extraBufferCapacity = 16)

    /** Announces a response whose side effects are done, then the page its login returns to. */
    suspend fun onLoginResponse(response: LoginApiResponse) {
        events.emit(response)
        responses.replayCache.lastOrNull()?.first?.let { parseUrl(it.overriddenReturnUrl ?: it.loginUrl) }?.let { returnPages.emit(it) }
    }
}
